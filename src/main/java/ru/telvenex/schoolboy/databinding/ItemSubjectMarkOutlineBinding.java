/*
 * Wraps the item_subject_mark_outline layout, whose root is a SubjectMarkCellView and which
 * exposes no other view. inflate builds it, and bind checks the root for null and casts it, so
 * getRoot is the only way to reach the cell.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.widget.SubjectMarkCellView;

public final class ItemSubjectMarkOutlineBinding implements ViewBinding {
  @NonNull
  private final SubjectMarkCellView rootView;

  private ItemSubjectMarkOutlineBinding(@NonNull SubjectMarkCellView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubjectMarkCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectMarkOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectMarkOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so that the returned view is the cell itself. addView follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subject_mark_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectMarkOutlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a SubjectMarkCellView.
    return new ItemSubjectMarkOutlineBinding((SubjectMarkCellView) rootView);
  }
}
