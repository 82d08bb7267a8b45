/*
 * Wraps the item_subject_marks_by_academic_terms layout, whose root is a SubjectMarksView with no
 * children to bind. bind checks the root for null, casts it, and stores that one object in both
 * rootView and subjectMarksView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.widget.SubjectMarksView;

public final class ItemSubjectMarksByAcademicTermsBinding implements ViewBinding {
  @NonNull
  private final SubjectMarksView rootView;

  /**
   * Same instance that getRoot returns, offered under its own name.
   */
  @NonNull
  public final SubjectMarksView subjectMarksView;

  private ItemSubjectMarksByAcademicTermsBinding(@NonNull SubjectMarksView rootView,
      @NonNull SubjectMarksView subjectMarksView) {
    this.rootView = rootView;
    this.subjectMarksView = subjectMarksView;
  }

  @Override
  @NonNull
  public SubjectMarksView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation yields the new root instead of parent. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_subject_marks_by_academic_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException, before any binding exists.
    SubjectMarksView subjectMarksView = (SubjectMarksView) rootView;

    return new ItemSubjectMarksByAcademicTermsBinding((SubjectMarksView) rootView,
        subjectMarksView);
  }
}
