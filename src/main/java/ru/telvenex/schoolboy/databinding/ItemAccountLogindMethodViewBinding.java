/*
 * Binds R.layout.item_account_logind_method_view, a LinearLayout root that holds one TextView with
 * id nameTextView. bind finds that child by id and, if it is absent, throws an exception naming
 * it. Otherwise bind returns a holder with both references.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemAccountLogindMethodViewBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; any other root class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Receives only values that bind has already checked for null.
   */
  private ItemAccountLogindMethodViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLogindMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLogindMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.item_account_logind_method_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLogindMethodViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The only break path carries nameTextView's id to the throw below.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ItemAccountLogindMethodViewBinding((LinearLayout) rootView, nameTextView);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
