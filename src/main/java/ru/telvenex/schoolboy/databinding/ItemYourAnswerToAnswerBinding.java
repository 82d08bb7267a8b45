/*
 * Gives typed access to the item_your_answer_to_answer layout: a ConstraintLayout root with a
 * delete ImageView and two MaterialTextViews for title and subtitle. inflate builds the hierarchy
 * detached, optionally adds it to a parent, and hands the new root to bind. bind finds the three
 * children by ID in turn and throws a NullPointerException naming the first one that is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemYourAnswerToAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerDeleteBtn;

  @NonNull
  public final MaterialTextView answerSubtitleTextView;

  @NonNull
  public final MaterialTextView answerTitleTextView;

  private ItemYourAnswerToAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerDeleteBtn, @NonNull MaterialTextView answerSubtitleTextView,
      @NonNull MaterialTextView answerTitleTextView) {
    this.rootView = rootView;
    this.answerDeleteBtn = answerDeleteBtn;
    this.answerSubtitleTextView = answerSubtitleTextView;
    this.answerTitleTextView = answerTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourAnswerToAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYourAnswerToAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; adding
    // it to the parent happens separately below.
    View root = inflater.inflate(R.layout.item_your_answer_to_answer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourAnswerToAnswerBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so that the throw after the block can report it.
    int id;
    // Any failed lookup breaks to the throw, so the constructor runs only when all three views
    // were found.
    missingId: {
      id = R.id.answerDeleteBtn;
      ImageView answerDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerDeleteBtn == null) {
        break missingId;
      }

      id = R.id.answerSubtitleTextView;
      MaterialTextView answerSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.answerTitleTextView;
      MaterialTextView answerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTitleTextView == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so a root of another type throws
      // ClassCastException here.
      return new ItemYourAnswerToAnswerBinding((ConstraintLayout) rootView, answerDeleteBtn,
          answerSubtitleTextView, answerTitleTextView);
    }
    // Resolves the int ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
