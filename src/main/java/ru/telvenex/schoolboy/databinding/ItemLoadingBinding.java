/*
 * Wraps the item_loading layout, whose root is a ProgressBar, so the root and progressBar are the
 * same object. The inflate overloads create the view and bind casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ItemLoadingBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // Rejects a null root with the argument name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the whole layout is the ProgressBar, and a root of another type throws
    // ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;
 
    return new ItemLoadingBinding((ProgressBar) rootView, progressBar);
  }
}
