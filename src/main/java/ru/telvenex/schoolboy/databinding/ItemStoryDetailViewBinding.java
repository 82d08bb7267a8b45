/*
 * Binds the item_story_detail_view layout, rooted at a MaterialCardView, to typed references for
 * two plain views, a LoadableImageView, a RecyclerView and a ProgressBar. bind resolves the five
 * children by ID in field order and throws NullPointerException naming the first ID not found, so
 * instances are built only when every view exists. Both inflate overloads inflate the layout and
 * delegate to bind.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemStoryDetailViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any element type with this ID satisfies the binding, and bind applies
   * no cast to it.
   */
  @NonNull
  @SuppressWarnings("NullableProblems")
  public final View gradient;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final View gradientz;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final LoadableImageView imageView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final RecyclerView list;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ProgressBar progressBar;

  private ItemStoryDetailViewBinding(final MaterialCardView rootView, final View gradient,
      final View gradientz, final LoadableImageView imageView, final RecyclerView list,
      final ProgressBar progressBar) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.gradientz = gradientz;
    this.imageView = imageView;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryDetailViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryDetailViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent.
    // The optional attach below needs parent to be non-null.
    final View root = inflater.inflate(R.layout.item_story_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryDetailViewBinding bind(@NonNull final View rootView) {
    final View gradient;
    final View gradientz;
    final LoadableImageView imageView;
    final RecyclerView list;
    final ProgressBar progressBar;

    // The result is used uncast because the field is a plain View. A null result still means the
    // ID is absent beneath the root.
    gradient = ViewBindings.findChildViewById(rootView, R.id.gradient);
    if (gradient == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.gradient);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    gradientz = ViewBindings.findChildViewById(rootView, R.id.gradientz);
    if (gradientz == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.gradientz);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A view with this ID that is not a LoadableImageView throws ClassCastException before the
    // null check runs.
    imageView = (LoadableImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
    if (imageView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.imageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Lookups run in field order, so the progress bar is reported missing only when all four
    // earlier views were found.
    progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a MaterialCardView. This cast comes after all child checks, so a missing
    // child is reported before a wrong root type.
    return new ItemStoryDetailViewBinding((MaterialCardView) rootView, gradient, gradientz,
        imageView, list, progressBar);
  }
}
