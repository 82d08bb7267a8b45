/*
 * Wraps a layout whose root is itself a RecyclerView, so the root and the only public field are
 * the same list object.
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

public final class FragmentMarkDisplayValuesDescriptionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView markDisplayValuesDescriptionList;

  private FragmentMarkDisplayValuesDescriptionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView markDisplayValuesDescriptionList) {
    this.rootView = rootView;
    this.markDisplayValuesDescriptionList = markDisplayValuesDescriptionList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkDisplayValuesDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkDisplayValuesDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind; attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mark_display_values_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkDisplayValuesDescriptionBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is caught explicitly and fails with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same object, so the field and getRoot() return one list, and a root
    // of another type throws ClassCastException.
    RecyclerView markDisplayValuesDescriptionList = (RecyclerView) rootView;
    return new FragmentMarkDisplayValuesDescriptionBinding((RecyclerView) rootView,
        markDisplayValuesDescriptionList);
  }
}
