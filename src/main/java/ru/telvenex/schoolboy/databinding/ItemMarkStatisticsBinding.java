/*
 * Wraps the item_mark_statistics layout, whose root is a SubjectMarkStatisticsView exposed both as
 * getRoot and as markStatisticsView. The inflate overloads create the view and bind casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.SubjectMarkStatisticsView;

public final class ItemMarkStatisticsBinding implements ViewBinding {
  @NonNull
  private final SubjectMarkStatisticsView rootView;

  /**
   * The same object as the root, since bind casts the root instead of looking up a child.
   */
  @NonNull
  public final SubjectMarkStatisticsView markStatisticsView;

  private ItemMarkStatisticsBinding(@NonNull SubjectMarkStatisticsView rootView,
      @NonNull SubjectMarkStatisticsView markStatisticsView) {
    this.rootView = rootView;
    this.markStatisticsView = markStatisticsView;
  }

  @Override
  @NonNull
  public SubjectMarkStatisticsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attach flag alone decides whether the parent receives the view.
    View root = inflater.inflate(R.layout.item_mark_statistics, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkStatisticsBinding bind(@NonNull View rootView) {
    // Rejects a null root with its name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SubjectMarkStatisticsView throws ClassCastException here.
    SubjectMarkStatisticsView markStatisticsView = (SubjectMarkStatisticsView) rootView;
 
    return new ItemMarkStatisticsBinding((SubjectMarkStatisticsView) rootView, markStatisticsView);
  }
}
