/*
 * Binds the item_bottom_radio_option layout: a LinearLayout root holding a RadioButton and a
 * TextView. bind resolves both children by ID, radio button first, and returns a holder only when
 * both exist; otherwise it throws with the name of the missing ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemBottomRadioOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton optionBottomRadioButton;

  @NonNull
  public final TextView optionBottomTextView;

  private ItemBottomRadioOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton optionBottomRadioButton, @NonNull TextView optionBottomTextView) {
    this.rootView = rootView;
    this.optionBottomRadioButton = optionBottomRadioButton;
    this.optionBottomTextView = optionBottomTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that inflation can use it for layout params. Attaching happens
    // through addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomRadioOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each search first writes its ID into id, so after a break id names the missing view. If the
    // radio button is found but the text view is not, the message reports the resource name of
    // optionBottomTextView.
    missingId: {
      id = R.id.optionBottomRadioButton;
      RadioButton optionBottomRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (optionBottomRadioButton == null) {
        break missingId;
      }

      id = R.id.optionBottomTextView;
      TextView optionBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionBottomTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ItemBottomRadioOptionBinding((LinearLayout) rootView, optionBottomRadioButton,
          optionBottomTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
