/*
 * Holds typed references to the item_homework_archive layout: a ConstraintLayout root with eight
 * required children, including a MaterialCheckBox, a Group, an ImageView, a MaterialTextView, two
 * TextViews and an EditText. Both inflate overloads end in bind. bind resolves the children by ID
 * in the order they are declared and fails at the first absent one with a NullPointerException
 * carrying its resource name. Only after all eight are found is the root cast and the private
 * constructor called.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemHomeworkArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view under R.id.barrier must be a ConstraintLayout instance
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout barrier;

  @NonNull
  public final MaterialCheckBox homeworkCompletedCheckBox;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references in the
   * layout.
   */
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
  public final TextView subjectTextView;

  private ItemHomeworkArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barrier, @NonNull MaterialCheckBox homeworkCompletedCheckBox,
      @NonNull Group homeworkMaterialGroup, @NonNull ImageView homeworkMaterialImageView,
      @NonNull MaterialTextView homeworkMaterialTextView, @NonNull TextView homeworkTextView,
      @NonNull EditText note, @NonNull TextView subjectTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.homeworkCompletedCheckBox = homeworkCompletedCheckBox;
    this.homeworkMaterialGroup = homeworkMaterialGroup;
    this.homeworkMaterialImageView = homeworkMaterialImageView;
    this.homeworkMaterialTextView = homeworkMaterialTextView;
    this.homeworkTextView = homeworkTextView;
    this.note = note;
    this.subjectTextView = subjectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters to the inflater, while attaching is left to the addView
    // call below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_homework_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkArchiveBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each ID is written to id just before its lookup, so after a break the message below names
      // exactly the view that failed. For instance, if note is missing, the lookups stop there and
      // subjectTextView is never searched.
      id = R.id.barrier;
      ConstraintLayout barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemHomeworkArchiveBinding((ConstraintLayout) rootView, barrier,
          homeworkCompletedCheckBox, homeworkMaterialGroup, homeworkMaterialImageView,
          homeworkMaterialTextView, homeworkTextView, note, subjectTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
