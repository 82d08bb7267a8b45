/*
 * Holds typed references to the item_homework layout: a ConstraintLayout root with thirteen
 * required children. They include a MaterialCheckBox, a Group, an ImageView, a MaterialTextView,
 * an EditText, two ImageButtons, a ContentLoadingProgressBar and several TextViews. bind looks
 * them up by ID one by one in declaration order and throws a NullPointerException with the
 * resource name of the first one not found. The inflate overloads create the tree and delegate to
 * bind.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barrier;

  @NonNull
  public final TextView counterForNote;

  @NonNull
  public final ImageButton editHomework;

  @NonNull
  public final MaterialCheckBox homeworkCompletedCheckBox;

  @NonNull
  public final Group homeworkMaterialGroup;

  @NonNull
  public final ImageView homeworkMaterialImageView;

  @NonNull
  public final MaterialTextView homeworkMaterialTextView;

  @NonNull
  public final TextView homeworkTextView;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView noteStaticTextView;

  /**
   * A ContentLoadingProgressBar, whose show and hide calls apply a minimum delay and display time
   * rather than toggling visibility at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageButton saveNote;

  @NonNull
  public final TextView subjectTextView;

  private ItemHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barrier, @NonNull TextView counterForNote,
      @NonNull ImageButton editHomework, @NonNull MaterialCheckBox homeworkCompletedCheckBox,
      @NonNull Group homeworkMaterialGroup, @NonNull ImageView homeworkMaterialImageView,
      @NonNull MaterialTextView homeworkMaterialTextView, @NonNull TextView homeworkTextView,
      @NonNull EditText note, @NonNull TextView noteStaticTextView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageButton saveNote,
      @NonNull TextView subjectTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.counterForNote = counterForNote;
    this.editHomework = editHomework;
    this.homeworkCompletedCheckBox = homeworkCompletedCheckBox;
    this.homeworkMaterialGroup = homeworkMaterialGroup;
    this.homeworkMaterialImageView = homeworkMaterialImageView;
    this.homeworkMaterialTextView = homeworkMaterialTextView;
    this.homeworkTextView = homeworkTextView;
    this.note = note;
    this.noteStaticTextView = noteStaticTextView;
    this.progressBar = progressBar;
    this.saveNote = saveNote;
    this.subjectTextView = subjectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers passing attachToParent true must supply a non-null parent, since addView is called
    // on it below.
    View root = inflater.inflate(R.layout.item_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break leaves it on the failing view. For
      // example, if both progressBar and save_note are missing, the lookups stop at progressBar,
      // save_note is never searched, and only progressBar is reported.
      id = R.id.barrier;
      ConstraintLayout barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Layout IDs here use snake_case while the fields use camelCase, so R.id.counter_for_note
      // fills counterForNote; the same holds for edit_homework and save_note.
      id = R.id.counter_for_note;
      TextView counterForNote = ViewBindings.findChildViewById(rootView, id);
      if (counterForNote == null) {
        break missingId;
      }

      id = R.id.edit_homework;
      ImageButton editHomework = ViewBindings.findChildViewById(rootView, id);
      if (editHomework == null) {
        break missingId;
      }

      id = R.id.homeworkCompletedCheckBox;
      MaterialCheckBox homeworkCompletedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCompletedCheckBox == null) {
        break missingId;
      }

      id = R.id.homeworkMaterialGroup;
      Group homeworkMaterialGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMaterialGroup == null) {
        break missingId;
      }

      id = R.id.homeworkMaterialImageView;
      ImageView homeworkMaterialImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMaterialImageView == null) {
        break missingId;
      }

      id = R.id.homeworkMaterialTextView;
      MaterialTextView homeworkMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMaterialTextView == null) {
        break missingId;
      }

      id = R.id.homeworkTextView;
      TextView homeworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTextView == null) {
        break missingId;
      }

      id = R.id.note;
      // Typed as EditText; a view under R.id.note of another type would throw ClassCastException
      // at this assignment.
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteStaticTextView;
      TextView noteStaticTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteStaticTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_note;
      ImageButton saveNote = ViewBindings.findChildViewById(rootView, id);
      if (saveNote == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups have passed, so
      // a missing child is reported before any root type mismatch.
      return new ItemHomeworkBinding((ConstraintLayout) rootView, barrier, counterForNote,
          editHomework, homeworkCompletedCheckBox, homeworkMaterialGroup,
          homeworkMaterialImageView, homeworkMaterialTextView, homeworkTextView, note,
          noteStaticTextView, progressBar, saveNote, subjectTextView);
    }
    // The numeric ID is turned into its resource name so the message reads as a view name instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
