/*
 * Wraps the item_subject_final_mark layout, whose root is a SubjectFinalMarkView and the only view
 * exposed. bind does no id lookup: it rejects a null root, casts it, and stores the same object as
 * both rootView and subjectFinalMarkView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.finalmark.widget.SubjectFinalMarkView;

public final class ItemSubjectFinalMarkBinding implements ViewBinding {
  @NonNull
  private final SubjectFinalMarkView rootView;

  /**
   * Identical to what getRoot returns, provided under the view's own name.
   */
  @NonNull
  public final SubjectFinalMarkView subjectFinalMarkView;

  private ItemSubjectFinalMarkBinding(@NonNull SubjectFinalMarkView rootView,
      @NonNull SubjectFinalMarkView subjectFinalMarkView) {
    this.rootView = rootView;
    this.subjectFinalMarkView = subjectFinalMarkView;
  }

  @Override
  @NonNull
  public SubjectFinalMarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectFinalMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectFinalMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this root, not parent. attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_subject_final_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectFinalMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    SubjectFinalMarkView subjectFinalMarkView = (SubjectFinalMarkView) rootView;

    return new ItemSubjectFinalMarkBinding((SubjectFinalMarkView) rootView, subjectFinalMarkView);
  }
}
