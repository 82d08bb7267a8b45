/*
 * Wraps the item_subject_mark_solid layout, whose sole view is a SubjectMarkCellView root, the
 * same view type as the outline item's. bind rejects a null root and casts it, and getRoot is the
 * only accessor.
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

public final class ItemSubjectMarkSolidBinding implements ViewBinding {
  @NonNull
  private final SubjectMarkCellView rootView;

  private ItemSubjectMarkSolidBinding(@NonNull SubjectMarkCellView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubjectMarkCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectMarkSolidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectMarkSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the cell itself. A non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subject_mark_solid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectMarkSolidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Works only for a root of type SubjectMarkCellView; any other fails the cast.
    return new ItemSubjectMarkSolidBinding((SubjectMarkCellView) rootView);
  }
}
