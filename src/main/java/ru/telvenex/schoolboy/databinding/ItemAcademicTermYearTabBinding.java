/*
 * Uses the same pattern for R.layout.item_academic_term_year_tab: the root TextView is returned by
 * getRoot and is also the tabButton field, and bind only checks it for null and casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemAcademicTermYearTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabButton;

  /**
   * Both parameters receive the same object from bind.
   */
  private ItemAcademicTermYearTabBinding(@NonNull TextView rootView, @NonNull TextView tabButton) {
    this.rootView = rootView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcademicTermYearTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for addView only when attachToParent is true. Otherwise it only supplies layout
   * params during inflation.
   */
  @NonNull
  public static ItemAcademicTermYearTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_academic_term_year_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcademicTermYearTabBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException that names the parameter, instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tabButton, so text or listeners set through either field act on the same
    // view.
    TextView tabButton = (TextView) rootView;

    return new ItemAcademicTermYearTabBinding((TextView) rootView, tabButton);
  }
}
