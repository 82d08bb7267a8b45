/*
 * Wraps the item_lesson_homeworks layout, whose root is itself a RecyclerView, so the root and the
 * public field hold the same object. The inflate overloads build the view and pass it to bind,
 * which casts the root and does no child lookup.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemLessonHomeworksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView lessonHomeworksRecycleView;

  private ItemLessonHomeworksBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView lessonHomeworksRecycleView) {
    this.rootView = rootView;
    this.lessonHomeworksRecycleView = lessonHomeworksRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonHomeworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonHomeworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, but attaching is left
    // false so that attachToParent alone decides whether addView runs; passing true here as well
    // would add the view twice.
    View root = inflater.inflate(R.layout.item_lesson_homeworks, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonHomeworksBinding bind(@NonNull View rootView) {
    // Fails fast with the argument name instead of letting the cast below pass a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, so the layout's top
    // element must stay a RecyclerView.
    RecyclerView lessonHomeworksRecycleView = (RecyclerView) rootView;
 
    return new ItemLessonHomeworksBinding((RecyclerView) rootView, lessonHomeworksRecycleView);
  }
}
