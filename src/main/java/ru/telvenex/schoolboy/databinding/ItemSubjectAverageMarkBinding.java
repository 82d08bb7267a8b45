/*
 * Wraps the item_subject_average_mark layout, whose root is itself a SubjectAverageMarkView, so
 * there are no children to look up. bind only checks the root for null and casts it, and both
 * rootView and subjectAverageMarkView end up referring to that same object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.SubjectAverageMarkView;

public final class ItemSubjectAverageMarkBinding implements ViewBinding {
  @NonNull
  private final SubjectAverageMarkView rootView;

  /**
   * Same object as rootView; it lets callers reach the view by its own name as well as through
   * getRoot.
   */
  @NonNull
  public final SubjectAverageMarkView subjectAverageMarkView;

  private ItemSubjectAverageMarkBinding(@NonNull SubjectAverageMarkView rootView,
      @NonNull SubjectAverageMarkView subjectAverageMarkView) {
    this.rootView = rootView;
    this.subjectAverageMarkView = subjectAverageMarkView;
  }

  @Override
  @NonNull
  public SubjectAverageMarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectAverageMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectAverageMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the new root rather than the parent.
    // Attaching, when asked for, follows with addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_subject_average_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectAverageMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view was inflated from a layout with a different root
    // type.
    SubjectAverageMarkView subjectAverageMarkView = (SubjectAverageMarkView) rootView;

    return new ItemSubjectAverageMarkBinding((SubjectAverageMarkView) rootView,
        subjectAverageMarkView);
  }
}
