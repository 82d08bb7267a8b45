/*
 * Gives typed access to the layout_empty_stories layout: a ConstraintLayout root with a Guideline
 * and a TextView. inflate builds the hierarchy detached, can add it to a parent, and passes the
 * new root to bind. bind casts the root first, then finds the two children by ID, and throws a
 * NullPointerException naming the first one absent. The root is exposed both as getRoot() and as
 * emptyStoriesContainer.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutEmptyStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by lookup.
   */
  @NonNull
  public final ConstraintLayout emptyStoriesContainer;

  @NonNull
  public final Guideline emptyStoriesGuideline;

  @NonNull
  public final TextView emptyStoriesTextView;

  private LayoutEmptyStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyStoriesContainer, @NonNull Guideline emptyStoriesGuideline,
      @NonNull TextView emptyStoriesTextView) {
    this.rootView = rootView;
    this.emptyStoriesContainer = emptyStoriesContainer;
    this.emptyStoriesGuideline = emptyStoriesGuideline;
    this.emptyStoriesTextView = emptyStoriesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and handed to bind; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_empty_stories, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any ID
      // is checked.
      ConstraintLayout emptyStoriesContainer = (ConstraintLayout) rootView;

      // Setting id before each lookup lets the throw below name the exact view that was absent.
      id = R.id.emptyStoriesGuideline;
      Guideline emptyStoriesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emptyStoriesGuideline == null) {
        break missingId;
      }

      id = R.id.emptyStoriesTextView;
      TextView emptyStoriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStoriesTextView == null) {
        break missingId;
      }

      // Casts the root again for the rootView field; both casts yield the same object.
      return new LayoutEmptyStoriesBinding((ConstraintLayout) rootView, emptyStoriesContainer,
          emptyStoriesGuideline, emptyStoriesTextView);
    }
    // Converts the failing ID to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
