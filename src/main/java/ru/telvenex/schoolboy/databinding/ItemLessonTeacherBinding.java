/*
 * Wraps the item_lesson_teacher layout, a LinearLayout root with one teacher-name TextView. The
 * inflate overloads inflate the layout and delegate to bind. bind finds the text view by id and
 * builds the binding, or throws naming the missing id.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemLessonTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teacherNameTextView;

  private ItemLessonTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teacherNameTextView) {
    this.rootView = rootView;
    this.teacherNameTextView = teacherNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson_teacher, parent, false);
    // A true flag with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonTeacherBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single lookup failure jump straight to the error path below.
    missingId: {
      id = R.id.teacherNameTextView;
      TextView teacherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTextView == null) {
        break missingId;
      }

      // The root is cast, not checked, so a layout whose top element is not a LinearLayout throws
      // ClassCastException here.
      return new ItemLessonTeacherBinding((LinearLayout) rootView, teacherNameTextView);
    }
    // id still holds R.id.teacherNameTextView, the only id tried, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
