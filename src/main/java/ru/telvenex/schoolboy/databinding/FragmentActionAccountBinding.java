/*
 * Binds a layout whose only bound view is its root RecyclerView, so no child lookup happens.
 * inflate creates the root and calls bind, which wraps that one view and stores it in both
 * rootView and actionsRecyclerView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class FragmentActionAccountBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same RecyclerView as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RecyclerView actionsRecyclerView;

  private FragmentActionAccountBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView actionsRecyclerView) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_action_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionAccountBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so the only check is for null. A root that is not
    // a RecyclerView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentActionAccountBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
