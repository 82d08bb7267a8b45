/*
 * Wraps a layout whose root is itself a TextView, exposed as tabButton. inflate loads
 * R.layout.item_academic_term_tab, and bind only null-checks and casts the root, with no lookup by
 * id.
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

public final class ItemAcademicTermTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabButton;

  /**
   * rootView and tabButton always hold the same TextView object, because bind passes the root for
   * both.
   */
  private ItemAcademicTermTabBinding(@NonNull TextView rootView, @NonNull TextView tabButton) {
    this.rootView = rootView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcademicTermTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcademicTermTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_academic_term_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcademicTermTabBinding bind(@NonNull View rootView) {
    // The explicit check matters because the NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup, so the root must be a TextView; any other class throws
    // ClassCastException here.
    TextView tabButton = (TextView) rootView;

    return new ItemAcademicTermTabBinding((TextView) rootView, tabButton);
  }
}
