/*
 * Binds item_lesson_comment, a ConstraintLayout with a Group for the author row, the author name,
 * the comment text, a divider, a text used to expand the comment and a teacher icon. inflate
 * produces the root and passes it to bind. bind finds all six children by id, in the order the
 * fields are declared, and stops at the first missing one with a NullPointerException that names
 * it. Once built, the binding holds the same view objects for its lifetime in public final fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemLessonCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group commentAuthorGroup;

  @NonNull
  public final TextView commentAuthorNameTextView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expandCommentTextView;

  @NonNull
  public final ImageView iconTeacherImageView;

  private ItemLessonCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group commentAuthorGroup, @NonNull TextView commentAuthorNameTextView,
      @NonNull TextView commentTextView, @NonNull View divider,
      @NonNull TextView expandCommentTextView, @NonNull ImageView iconTeacherImageView) {
    this.rootView = rootView;
    this.commentAuthorGroup = commentAuthorGroup;
    this.commentAuthorNameTextView = commentAuthorNameTextView;
    this.commentTextView = commentTextView;
    this.divider = divider;
    this.expandCommentTextView = expandCommentTextView;
    this.iconTeacherImageView = iconTeacherImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false so that the layout root itself is returned.
    // Attaching is done afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Group is a ConstraintLayout helper with its own id, so it is found like any child. A Group
      // of another class with this id raises ClassCastException at this assignment.
      id = R.id.commentAuthorGroup;
      Group commentAuthorGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorGroup == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. If the author name is missing, id holds
      // R.id.commentAuthorNameTextView when the block is left, and the later four lookups are
      // skipped.
      id = R.id.commentAuthorNameTextView;
      TextView commentAuthorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorNameTextView == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      // The divider is typed only as View, so any view class with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandCommentTextView;
      TextView expandCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandCommentTextView == null) {
        break missingId;
      }

      id = R.id.iconTeacherImageView;
      ImageView iconTeacherImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconTeacherImageView == null) {
        break missingId;
      }

      // This return is reached only when all six lookups found a view. The cast requires the
      // layout's root to be a ConstraintLayout.
      return new ItemLessonCommentBinding((ConstraintLayout) rootView, commentAuthorGroup,
          commentAuthorNameTextView, commentTextView, divider, expandCommentTextView,
          iconTeacherImageView);
    }
    // getResourceName gives the full resource name for the failing id, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
