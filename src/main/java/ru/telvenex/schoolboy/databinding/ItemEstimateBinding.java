/*
 * Binds the item_estimate layout, a ConstraintLayout root holding four TextViews. bind looks up
 * cause, mark, statusAccumulatedTextView and subjectNameTextView by id. estimate is not searched:
 * it is the root view itself, so the estimate field and getRoot return the same object. A missing
 * child makes bind throw with that child's name.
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

public final class ItemEstimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cause;

  /**
   * The same object as rootView; bind assigns it from the root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout estimate;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView statusAccumulatedTextView;

  @NonNull
  public final TextView subjectNameTextView;

  private ItemEstimateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cause,
      @NonNull ConstraintLayout estimate, @NonNull TextView mark,
      @NonNull TextView statusAccumulatedTextView, @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.cause = cause;
    this.estimate = estimate;
    this.mark = mark;
    this.statusAccumulatedTextView = statusAccumulatedTextView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets the root's layout params only; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run cause, mark, statusAccumulatedTextView, subjectNameTextView. If cause is found
    // but mark is missing, id is R.id.mark at the break and the message names mark.
    missingId: {
      id = R.id.cause;
      TextView cause = ViewBindings.findChildViewById(rootView, id);
      if (cause == null) {
        break missingId;
      }

      // No lookup or id change happens here, because estimate is the root itself. A wrong root
      // type throws ClassCastException before mark is searched.
      ConstraintLayout estimate = (ConstraintLayout) rootView;

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.statusAccumulatedTextView;
      TextView statusAccumulatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusAccumulatedTextView == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as estimate.
      return new ItemEstimateBinding((ConstraintLayout) rootView, cause, estimate, mark,
          statusAccumulatedTextView, subjectNameTextView);
    }
    // Reached only by a break, which leaves id at the first missing child, so estimate can never
    // be the reported view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
