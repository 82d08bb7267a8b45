/*
 * Binds the layout_academic_term_tab_list layout, whose views are inflated straight into a
 * caller's parent. The binding's root is that parent, and no child views are exposed.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class LayoutAcademicTermTabListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutAcademicTermTabListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAcademicTermTabListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout needs a real parent to inflate into, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent. The binding therefore wraps
    // parent, not a new view.
    inflater.inflate(R.layout.layout_academic_term_tab_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAcademicTermTabListBinding bind(@NonNull View rootView) {
    // No lookups follow, so this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAcademicTermTabListBinding(rootView);
  }
}
