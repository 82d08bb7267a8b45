/*
 * Binds item_lesson_description, a LinearLayout holding a description TextView and a topic title
 * TextView. Both inflate overloads end in bind. bind finds the description first and the title
 * second, and throws NullPointerException naming the first one that is absent.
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

public final class ItemLessonDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lessonDescriptionTextView;

  @NonNull
  public final TextView lessonTopicTitleTextView;

  private ItemLessonDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lessonDescriptionTextView, @NonNull TextView lessonTopicTitleTextView) {
    this.rootView = rootView;
    this.lessonDescriptionTextView = lessonDescriptionTextView;
    this.lessonTopicTitleTextView = lessonTopicTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout root. The attach branch below
    // calls addView on the parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lesson_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the description, even though the constructor's field order also puts it
      // first. A missing description leaves id at R.id.lessonDescriptionTextView and skips the
      // title lookup.
      id = R.id.lessonDescriptionTextView;
      TextView lessonDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.lessonTopicTitleTextView;
      TextView lessonTopicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonTopicTitleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and both children must be non-null to get
      // here.
      return new ItemLessonDescriptionBinding((LinearLayout) rootView, lessonDescriptionTextView,
          lessonTopicTitleTextView);
    }
    // Reached only by break, so id always holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
