/*
 * Binds the item_category_archive layout, a single TextView that is both the root and tabButton,
 * so the two fields always refer to one view.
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

public final class ItemCategoryArchiveBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabButton;

  private ItemCategoryArchiveBinding(@NonNull TextView rootView, @NonNull TextView tabButton) {
    this.rootView = rootView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryArchiveBinding bind(@NonNull View rootView) {
    // Null is rejected up front because the casts below would otherwise accept it and return a
    // holder whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only if the layout's root element is a TextView or a subclass; otherwise
    // it throws ClassCastException.
    TextView tabButton = (TextView) rootView;

    return new ItemCategoryArchiveBinding((TextView) rootView, tabButton);
  }
}
