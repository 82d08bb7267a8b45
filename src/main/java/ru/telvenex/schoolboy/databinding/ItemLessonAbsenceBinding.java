/*
 * Binds the item_lesson_absence layout, a LinearLayout holding two Material Chips for the sick and
 * skipped absence reasons. Both inflate overloads end in bind, which looks up each chip by id and
 * throws NullPointerException naming the first one it cannot find. Callers reach the chips only
 * through the public final fields, which are set once in the private constructor.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.telvenex.schoolboy.R;

public final class ItemLessonAbsenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip lessonAbsentReasonSick;

  @NonNull
  public final Chip lessonAbsentReasonSkipped;

  private ItemLessonAbsenceBinding(@NonNull LinearLayout rootView,
      @NonNull Chip lessonAbsentReasonSick, @NonNull Chip lessonAbsentReasonSkipped) {
    this.rootView = rootView;
    this.lessonAbsentReasonSick = lessonAbsentReasonSick;
    this.lessonAbsentReasonSkipped = lessonAbsentReasonSkipped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root returned is the LinearLayout itself. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_lesson_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonAbsenceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search the root's descendants, not the root itself. Any failed lookup breaks out
    // with id left at the id being searched for.
    missingId: {
      id = R.id.lessonAbsentReasonSick;
      Chip lessonAbsentReasonSick = ViewBindings.findChildViewById(rootView, id);
      if (lessonAbsentReasonSick == null) {
        break missingId;
      }

      // Reached only after the sick chip is found, so a failure here names
      // lessonAbsentReasonSkipped.
      id = R.id.lessonAbsentReasonSkipped;
      Chip lessonAbsentReasonSkipped = ViewBindings.findChildViewById(rootView, id);
      if (lessonAbsentReasonSkipped == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; otherwise
      // ClassCastException is thrown.
      return new ItemLessonAbsenceBinding((LinearLayout) rootView, lessonAbsentReasonSick,
          lessonAbsentReasonSkipped);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
