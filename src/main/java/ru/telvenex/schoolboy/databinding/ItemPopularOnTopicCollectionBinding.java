/*
 * Binds the item_popular_on_topic_collection layout, a ConstraintLayout root with three required
 * MaterialTextViews and one LoadableImageView. Both inflate overloads feed bind, which looks up
 * the four children by ID in field order. The root is cast only after all four are found.
 * Otherwise bind throws a NullPointerException naming the first absent ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemPopularOnTopicCollectionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a ConstraintLayout. The four public fields are
   * children found by ID beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView authorPopularOnTopicTextView;

  @NonNull
  public final LoadableImageView previewPopularOnTopicImageView;

  @NonNull
  public final MaterialTextView titlePopularOnTopicTextView;

  @NonNull
  public final MaterialTextView typePopularOnTopicTextView;

  private ItemPopularOnTopicCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView authorPopularOnTopicTextView,
      @NonNull LoadableImageView previewPopularOnTopicImageView,
      @NonNull MaterialTextView titlePopularOnTopicTextView,
      @NonNull MaterialTextView typePopularOnTopicTextView) {
    this.rootView = rootView;
    this.authorPopularOnTopicTextView = authorPopularOnTopicTextView;
    this.previewPopularOnTopicImageView = previewPopularOnTopicImageView;
    this.titlePopularOnTopicTextView = titlePopularOnTopicTextView;
    this.typePopularOnTopicTextView = typePopularOnTopicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularOnTopicCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularOnTopicCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params. Attaching is
    // left to addView so the returned binding wraps the inflated root, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popular_on_topic_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularOnTopicCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is rewritten before each lookup, so a break reports exactly the view that failed. For
      // example, if the author and preview views are found but titlePopularOnTopicTextView is not,
      // id holds the title view's ID and typePopularOnTopicTextView is never searched.
      id = R.id.authorPopularOnTopicTextView;
      MaterialTextView authorPopularOnTopicTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorPopularOnTopicTextView == null) {
        break missingId;
      }

      id = R.id.previewPopularOnTopicImageView;
      LoadableImageView previewPopularOnTopicImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewPopularOnTopicImageView == null) {
        break missingId;
      }

      id = R.id.titlePopularOnTopicTextView;
      MaterialTextView titlePopularOnTopicTextView = ViewBindings.findChildViewById(rootView, id);
      if (titlePopularOnTopicTextView == null) {
        break missingId;
      }

      id = R.id.typePopularOnTopicTextView;
      MaterialTextView typePopularOnTopicTextView = ViewBindings.findChildViewById(rootView, id);
      if (typePopularOnTopicTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every
      // child check has passed.
      return new ItemPopularOnTopicCollectionBinding((ConstraintLayout) rootView,
          authorPopularOnTopicTextView, previewPopularOnTopicImageView, titlePopularOnTopicTextView,
          typePopularOnTopicTextView);
    }
    // Converts the recorded ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
