/*
 * Binds the item_story_title layout, rooted at a ConstraintLayout, to typed references for a
 * gradient view, a LoadableImageView, a MaterialCardView and a TextView. bezelConstraint is not
 * looked up but is the root itself, so it and getRoot return the same object. bind casts the root
 * first, then resolves the four children by ID in order and throws NullPointerException naming the
 * first missing one. The inflate overloads inflate the layout and end in bind.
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

import com.google.android.material.card.MaterialCardView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemStoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so it is non-null whenever bind returns.
   */
  @NonNull
  public final ConstraintLayout bezelConstraint;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final View gradient;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final LoadableImageView storyImageView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final MaterialCardView storyView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView textStory;

  private ItemStoryTitleBinding(final ConstraintLayout rootView,
      final ConstraintLayout bezelConstraint, final View gradient,
      final LoadableImageView storyImageView, final MaterialCardView storyView,
      final TextView textStory) {
    this.rootView = rootView;
    this.bezelConstraint = bezelConstraint;
    this.gradient = gradient;
    this.storyImageView = storyImageView;
    this.storyView = storyView;
    this.textStory = textStory;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens on the next step when
    // requested, and a null parent would then fail.
    final View root = inflater.inflate(R.layout.item_story_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryTitleBinding bind(@NonNull final View rootView) {
    final ConstraintLayout bezelConstraint;
    final View gradient;
    final LoadableImageView storyImageView;
    final MaterialCardView storyView;
    final TextView textStory;

    // findChildViewById searches only beneath the root, so this field is bound by casting the root
    // directly. A root that is not a ConstraintLayout fails here with ClassCastException.
    bezelConstraint = (ConstraintLayout) rootView;

    // Kept as a plain View, so any element type with this ID is accepted.
    gradient = ViewBindings.findChildViewById(rootView, R.id.gradient);
    if (gradient == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.gradient);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    storyImageView = (LoadableImageView) ViewBindings.findChildViewById(rootView, R.id.storyImageView);
    if (storyImageView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.storyImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // storyView is a MaterialCardView nested inside the ConstraintLayout root and is distinct from
    // the root.
    storyView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.storyView);
    if (storyView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.storyView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    textStory = (TextView) ViewBindings.findChildViewById(rootView, R.id.textStory);
    if (textStory == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.textStory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again for the root field. It is the same object already cast for
    // bezelConstraint, so this cast cannot fail.
    return new ItemStoryTitleBinding((ConstraintLayout) rootView, bezelConstraint, gradient,
        storyImageView, storyView, textStory);
  }
}
