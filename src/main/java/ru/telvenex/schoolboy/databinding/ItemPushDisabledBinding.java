/*
 * Binds the item_push_disabled layout, a ConstraintLayout root holding a TextView and an
 * ImageView. Callers either inflate through this class or hand an existing tree to bind. Both
 * paths end in the same lookup, which fails fast with the missing view's resource name.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemPushDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disabledPushTextView;

  @NonNull
  public final ImageView importantImageView;

  private ItemPushDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disabledPushTextView, @NonNull ImageView importantImageView) {
    this.rootView = rootView;
    this.disabledPushTextView = disabledPushTextView;
    this.importantImageView = importantImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row whose root has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushDisabledBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // disabledPushTextView is looked up first, so when both views are missing only its name is
      // reported.
      id = R.id.disabledPushTextView;
      TextView disabledPushTextView = ViewBindings.findChildViewById(rootView, id);
      if (disabledPushTextView == null) {
        break missingId;
      }

      id = R.id.importantImageView;
      ImageView importantImageView = ViewBindings.findChildViewById(rootView, id);
      if (importantImageView == null) {
        break missingId;
      }

      // Both children must be non-null to reach this point, matching the NonNull fields; the cast
      // needs a ConstraintLayout root.
      return new ItemPushDisabledBinding((ConstraintLayout) rootView, disabledPushTextView,
          importantImageView);
    }
    // getResourceName resolves id, which still holds the last id tried, into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
