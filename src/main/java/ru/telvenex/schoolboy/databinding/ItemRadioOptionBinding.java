/*
 * Binds the item_radio_option layout, a ConstraintLayout root with an AppCompatRadioButton and a
 * TextView. inflate builds the tree and calls bind. bind finds both children by id in order and
 * returns the holder, or throws naming the absent id.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemRadioOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton optionTopRadioButton;

  @NonNull
  public final TextView optionTopTextView;

  private ItemRadioOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton optionTopRadioButton,
      @NonNull TextView optionTopTextView) {
    this.rootView = rootView;
    this.optionTopRadioButton = optionTopRadioButton;
    this.optionTopTextView = optionTopTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout itself. The optional addView then
    // attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The radio button is checked before the text view. id always holds the last id tried, so
      // after a break it identifies exactly which view was null.
      id = R.id.optionTopRadioButton;
      AppCompatRadioButton optionTopRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (optionTopRadioButton == null) {
        break missingId;
      }

      id = R.id.optionTopTextView;
      TextView optionTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTopTextView == null) {
        break missingId;
      }

      return new ItemRadioOptionBinding((ConstraintLayout) rootView, optionTopRadioButton,
          optionTopTextView);
    }
    // Only reachable via break; the resource name gives the message a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
