/*
 * Wraps the item_clear_cache layout, whose root is itself a single MaterialTextView, so the
 * binding holds no child views and getRoot is its only accessor.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemClearCacheBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemClearCacheBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; attaching waits for the attachToParent check,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClearCacheBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure reported here; the cast below
    // throws ClassCastException for a root that is not a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemClearCacheBinding((MaterialTextView) rootView);
  }
}
