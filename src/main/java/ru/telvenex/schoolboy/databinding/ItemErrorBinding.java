/*
 * Binds the item_error layout, a ConstraintLayout root holding two TextViews, actionButton and
 * errorTextView. inflate builds the tree, then bind resolves both views by id in that order.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView subclass at this id.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView errorTextView;

  private ItemErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton,
      @NonNull TextView errorTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.errorTextView = errorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the root's layout params here; adding to it below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If actionButton is missing, the break fires at the first check and the message names
    // actionButton, even when errorTextView is missing too.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; another type throws ClassCastException.
      return new ItemErrorBinding((ConstraintLayout) rootView, actionButton, errorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
