/*
 * Binds a layout whose root view is itself a MaterialButton, so no child lookup is needed. inflate
 * creates the view and passes it to bind. bind casts the root once and exposes that single object
 * both through getRoot() and as showPerformanceButton.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.telvenex.schoolboy.R;

public final class ItemSubjectPerformanceBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton showPerformanceButton;

  private ItemSubjectPerformanceBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton showPerformanceButton) {
    this.rootView = rootView;
    this.showPerformanceButton = showPerformanceButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The manual addView keeps the return value as the
    // button binding rather than the parent.
    View root = inflater.inflate(R.layout.item_subject_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectPerformanceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MaterialButton; there is no id check because
    // the root is the button.
    MaterialButton showPerformanceButton = (MaterialButton) rootView;

    return new ItemSubjectPerformanceBinding((MaterialButton) rootView, showPerformanceButton);
  }
}
