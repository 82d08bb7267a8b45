/*
 * Binds a test-collection item: a ConstraintLayout root with an ImageView and two
 * MaterialTextViews. inflate builds the tree and calls bind. bind resolves the three children by
 * id in a fixed order and throws at the first one that is absent. The binding is built only when
 * all three lookups succeed, so callers can use every public field without a null check.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemTestCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final MaterialTextView startTestBtn;

  @NonNull
  public final MaterialTextView titleTestTextView;

  private ItemTestCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView starImageView, @NonNull MaterialTextView startTestBtn,
      @NonNull MaterialTextView titleTestTextView) {
    this.rootView = rootView;
    this.starImageView = starImageView;
    this.startTestBtn = startTestBtn;
    this.titleTestTextView = titleTestTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_test_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run star, start, title. Example: if only titleTestTextView is missing, the first
      // two succeed, id ends as R.id.titleTestTextView, and that name goes into the exception.
      id = R.id.starImageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.startTestBtn;
      MaterialTextView startTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTestBtn == null) {
        break missingId;
      }

      id = R.id.titleTestTextView;
      MaterialTextView titleTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTestTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemTestCollectionBinding((ConstraintLayout) rootView, starImageView, startTestBtn,
          titleTestTextView);
    }
    // This is reached only through a break, so id always names the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
