/*
 * Binds item_lesson_date, a layout made of a single TextView. That TextView serves as both the
 * root and the lessonMetaTextView field, so bind does no child lookup and fails only on a null
 * root or one that is not a TextView.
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

public final class ItemLessonDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lessonMetaTextView;

  private ItemLessonDateBinding(@NonNull TextView rootView,
      @NonNull TextView lessonMetaTextView) {
    this.rootView = rootView;
    this.lessonMetaTextView = lessonMetaTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonDateBinding bind(@NonNull View rootView) {
    // The annotation does not enforce non-null at runtime, so a null root is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The meta text view is the root itself; the two fields refer to one object.
    TextView lessonMetaTextView = (TextView) rootView;

    return new ItemLessonDateBinding((TextView) rootView, lessonMetaTextView);
  }
}
