/*
 * Binds item_lesson_homework_stub, a layout whose only view is a TextView root. The binding
 * exposes nothing but getRoot(), so bind only checks for null and casts.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemLessonHomeworkStubBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * No child fields exist; the root TextView is the only view the binding holds.
   */
  private ItemLessonHomeworkStubBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonHomeworkStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonHomeworkStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the TextView itself is returned. addView then attaches it
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_homework_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonHomeworkStubBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new ItemLessonHomeworkStubBinding((TextView) rootView);
  }
}
