/*
 * Binds the item_schedule_lesson layout, rooted at a ConstraintLayout, to typed references for its
 * text views, two image views named haveNot and ill, and a RecyclerView for marks. Inflation
 * through either inflate overload ends in bind, and so does wrapping an existing view. bind looks
 * the seven children up one at a time in field order, stopping with a NullPointerException that
 * names the first missing ID, so a returned binding never has a null field. Field types must match
 * the layout elements, since each lookup result is cast before the null check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemScheduleLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView classRoomNumberTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ImageView haveNot;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ImageView ill;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView lessonDurationTextView;

  /**
   * Only the reference is bound here; this class sets no adapter or layout manager on it. Callers
   * must configure it before it can show items.
   */
  @NonNull
  @SuppressWarnings("NullableProblems")
  public final RecyclerView marksListRecyclerView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView myEventTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView subjectNameTextView;

  private ItemScheduleLessonBinding(final ConstraintLayout rootView,
      final TextView classRoomNumberTextView, final ImageView haveNot, final ImageView ill,
      final TextView lessonDurationTextView, final RecyclerView marksListRecyclerView,
      final TextView myEventTextView, final TextView subjectNameTextView) {
    this.rootView = rootView;
    this.classRoomNumberTextView = classRoomNumberTextView;
    this.haveNot = haveNot;
    this.ill = ill;
    this.lessonDurationTextView = lessonDurationTextView;
    this.marksListRecyclerView = marksListRecyclerView;
    this.myEventTextView = myEventTextView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleLessonBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleLessonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attach set to false yields layout params suited to parent.
    // Adding the view is left to the next step.
    final View root = inflater.inflate(R.layout.item_schedule_lesson, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleLessonBinding bind(@NonNull final View rootView) {
    final TextView classRoomNumberTextView;
    final ImageView haveNot;
    final ImageView ill;
    final TextView lessonDurationTextView;
    final RecyclerView marksListRecyclerView;
    final TextView myEventTextView;
    final TextView subjectNameTextView;

    // A cast of a null result stays null, so the check after the cast still catches a missing ID.
    // A view that is present but of the wrong type throws ClassCastException instead.
    classRoomNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.classRoomNumberTextView);
    if (classRoomNumberTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.classRoomNumberTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    haveNot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.haveNot);
    if (haveNot == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.haveNot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ill = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ill);
    if (ill == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.ill);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    lessonDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.lessonDurationTextView);
    if (lessonDurationTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.lessonDurationTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the AndroidX RecyclerView, so the layout element must be that type or a subclass.
    marksListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.marksListRecyclerView);
    if (marksListRecyclerView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.marksListRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The myEventTextView ID also appears in the event item binding, but here it is resolved only
    // beneath this root.
    myEventTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.myEventTextView);
    if (myEventTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.myEventTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    subjectNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subjectNameTextView);
    if (subjectNameTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.subjectNameTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Argument order must match the private constructor's parameter order. Swapping two TextView
    // arguments would still compile but bind the wrong views.
    return new ItemScheduleLessonBinding((ConstraintLayout) rootView, classRoomNumberTextView,
        haveNot, ill, lessonDurationTextView, marksListRecyclerView, myEventTextView,
        subjectNameTextView);
  }
}
