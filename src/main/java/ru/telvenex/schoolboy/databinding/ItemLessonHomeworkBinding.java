/*
 * Binds item_lesson_homework, a ConstraintLayout with eleven required children. These include the
 * homework text, a completion checkbox, a material image and text with their Group, and an edit
 * button. There is also a note editor made of an EditText, a counter, a save button and a
 * ContentLoadingProgressBar. inflate hands the root to bind, which looks up all eleven children by
 * id in declaration order. The first absent child stops binding with a NullPointerException naming
 * it. Resource ids mix styles: the note-related ids and the edit button use snake_case such as
 * counter_for_note, while their fields are camelCase.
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

public final class ItemLessonHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a ConstraintLayout, so the view with id barrier in the layout must be a
   * ConstraintLayout or one of its subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout barrier;

  /**
   * Bound from id counter_for_note; the field name is the camelCase form of that id.
   */
  @NonNull
  public final TextView counterForNote;

  @NonNull
  public final ImageButton editHomework;

  @NonNull
  public final Group homeworkMaterialGroup;

  @NonNull
  public final ImageView homeworkMaterialImageView;

  @NonNull
  public final MaterialTextView homeworkMaterialTextView;

  @NonNull
  public final MaterialCheckBox lessonHomeworkCompletedCheckBox;

  @NonNull
  public final TextView lessonHomeworkTextView;

  /**
   * The EditText is found by id note; its text is not read or written here.
   */
  @NonNull
  public final EditText note;

  /**
   * A ContentLoadingProgressBar from androidx.core, looked up by id progressBar like the other
   * children.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageButton saveNote;

  private ItemLessonHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barrier, @NonNull TextView counterForNote,
      @NonNull ImageButton editHomework, @NonNull Group homeworkMaterialGroup,
      @NonNull ImageView homeworkMaterialImageView,
      @NonNull MaterialTextView homeworkMaterialTextView,
      @NonNull MaterialCheckBox lessonHomeworkCompletedCheckBox,
      @NonNull TextView lessonHomeworkTextView, @NonNull EditText note,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageButton saveNote) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.counterForNote = counterForNote;
    this.editHomework = editHomework;
    this.homeworkMaterialGroup = homeworkMaterialGroup;
    this.homeworkMaterialImageView = homeworkMaterialImageView;
    this.homeworkMaterialTextView = homeworkMaterialTextView;
    this.lessonHomeworkCompletedCheckBox = lessonHomeworkCompletedCheckBox;
    this.lessonHomeworkTextView = lessonHomeworkTextView;
    this.note = note;
    this.progressBar = progressBar;
    this.saveNote = saveNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the ConstraintLayout root. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share one failure path. For example, if everything up to
    // homeworkMaterialImageView exists but homeworkMaterialTextView does not, id is
    // R.id.homeworkMaterialTextView when the block is left. The checkbox, homework text, note,
    // progress bar and save button are then never looked up.
    missingId: {
      id = R.id.barrier;
      ConstraintLayout barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Ids from here on are written in snake_case in the resources (counter_for_note,
      // edit_homework, save_note), so renaming a field does not change which view is found.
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

      id = R.id.homeworkMaterialGroup;
      // A Group has its own id and is found like a normal child. Another class with this id would
      // raise ClassCastException here.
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

      id = R.id.lessonHomeworkCompletedCheckBox;
      MaterialCheckBox lessonHomeworkCompletedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lessonHomeworkCompletedCheckBox == null) {
        break missingId;
      }

      id = R.id.lessonHomeworkTextView;
      TextView lessonHomeworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonHomeworkTextView == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Each typed assignment casts the found view. A plain ProgressBar under this id would fail
      // here with ClassCastException rather than at the null check.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_note;
      ImageButton saveNote = ViewBindings.findChildViewById(rootView, id);
      if (saveNote == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The cast requires the layout root to
      // be a ConstraintLayout.
      return new ItemLessonHomeworkBinding((ConstraintLayout) rootView, barrier, counterForNote,
          editHomework, homeworkMaterialGroup, homeworkMaterialImageView, homeworkMaterialTextView,
          lessonHomeworkCompletedCheckBox, lessonHomeworkTextView, note, progressBar, saveNote);
    }
    // getResourceName converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
