/*
 * Wraps the item_lesson_mark layout: a LinearLayout root holding a comment image, a reason text
 * and a nested mark view bound through MarkViewBinding. The inflate overloads create the view and
 * hand it to bind. bind looks up each child by id in a fixed order and stops at the first one that
 * is absent, reporting it by resource name.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemLessonMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentImageView;

  /**
   * Not looked up; it is the root itself cast to LinearLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout lessonMarkContainer;

  @NonNull
  public final TextView markReasonTextView;

  /**
   * A nested binding rather than a view, so the mark's own children are reached through its
   * fields.
   */
  @NonNull
  public final MarkViewBinding markView;

  private ItemLessonMarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentImageView, @NonNull LinearLayout lessonMarkContainer,
      @NonNull TextView markReasonTextView, @NonNull MarkViewBinding markView) {
    this.rootView = rootView;
    this.commentImageView = commentImageView;
    this.lessonMarkContainer = lessonMarkContainer;
    this.markReasonTextView = markReasonTextView;
    this.markView = markView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_lesson_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonMarkBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block; control then reaches the error code
    // with id still holding the id that failed.
    missingId: {
      id = R.id.commentImageView;
      // findChildViewById searches the root's descendants, so a child nested at any depth is
      // found.
      ImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      LinearLayout lessonMarkContainer = (LinearLayout) rootView;

      id = R.id.markReasonTextView;
      TextView markReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (markReasonTextView == null) {
        break missingId;
      }

      id = R.id.markView;
      // Fetched as a plain View because it is handed on whole to MarkViewBinding.bind, which may
      // itself throw if that subtree lacks its own children.
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }
      MarkViewBinding binding_markView = MarkViewBinding.bind(markView);

      return new ItemLessonMarkBinding((LinearLayout) rootView, commentImageView,
          lessonMarkContainer, markReasonTextView, binding_markView);
    }
    // Example: if markReasonTextView is absent, id was last set to R.id.markReasonTextView, so the
    // message names that id; the image check earlier has already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
