/*
 * Binds the item_empty_widget layout, a RelativeLayout root with one ImageView and one TextView.
 * inflate builds the tree, and bind resolves both views by id, creating the holder only when both
 * are present.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemEmptyWidgetBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyLightImageView;

  @NonNull
  public final TextView emptyListTextView;

  private ItemEmptyWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyLightImageView, @NonNull TextView emptyListTextView) {
    this.rootView = rootView;
    this.emptyLightImageView = emptyLightImageView;
    this.emptyListTextView = emptyListTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; the attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // emptyLightImageView is searched first, so if both views are missing the message names it and
    // emptyListTextView is never looked up.
    missingId: {
      id = R.id.emptyLightImageView;
      ImageView emptyLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLightImageView == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException when the layout's root has another type.
      return new ItemEmptyWidgetBinding((RelativeLayout) rootView, emptyLightImageView,
          emptyListTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
