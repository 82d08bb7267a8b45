/*
 * Gives typed access to the mark_view layout: a ConstraintLayout root holding two
 * MaterialTextViews and a plain View. Callers inflate, or pass an existing root to bind, which
 * casts the root, then looks up the three children in a fixed order and throws on the first absent
 * one. A returned binding therefore has every field non-null, and markContainer is the root
 * itself.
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

/** A view binding for {@code R.layout.mark_view}. */
public final class MarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The {@code markContainer} view of {@code R.layout.mark_view}. */
  @NonNull
  public final ConstraintLayout markContainer;

  /** The {@code markTextView} view of {@code R.layout.mark_view}. */
  @NonNull
  public final MaterialTextView markTextView;

  /** The {@code markWeightTextView} view of {@code R.layout.mark_view}. */
  @NonNull
  public final MaterialTextView markWeightTextView;

  /** The {@code markWhitePointView} view of {@code R.layout.mark_view}. */
  @NonNull
  public final View markWhitePointView;

  private MarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout markContainer, @NonNull MaterialTextView markTextView,
      @NonNull MaterialTextView markWeightTextView, @NonNull View markWhitePointView) {
    this.rootView = rootView;
    this.markContainer = markContainer;
    this.markTextView = markTextView;
    this.markWeightTextView = markWeightTextView;
    this.markWhitePointView = markWhitePointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching to parent and makes it return the mark_view root
    // itself; parent still shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.mark_view, parent, false);
    // Callers asking to attach must supply a parent; with null here addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast happens first, so a root of another type throws ClassCastException before any
      // child is checked.
      ConstraintLayout markContainer = (ConstraintLayout) rootView;

      id = R.id.markTextView;
      // findChildViewById is generic, so this assignment carries an implicit cast; a view with
      // this id of another class throws ClassCastException.
      MaterialTextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      id = R.id.markWeightTextView;
      MaterialTextView markWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (markWeightTextView == null) {
        break missingId;
      }

      id = R.id.markWhitePointView;
      // Kept as a plain View, so any view class with this id is accepted.
      View markWhitePointView = ViewBindings.findChildViewById(rootView, id);
      if (markWhitePointView == null) {
        break missingId;
      }

      return new MarkViewBinding((ConstraintLayout) rootView, markContainer, markTextView,
          markWeightTextView, markWhitePointView);
    }
    // Example: if markTextView exists but markWeightTextView does not, the block exits with id =
    // R.id.markWeightTextView, so the message reports the first gap in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
