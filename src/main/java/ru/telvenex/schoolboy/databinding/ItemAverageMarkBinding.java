/*
 * Binds the item_average_mark layout, whose root is an AverageMarkView that is also exposed as
 * subjectAverageMarkView. inflate creates the view and hands it to bind, which casts it and stores
 * it under both fields.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.AverageMarkView;

public final class ItemAverageMarkBinding implements ViewBinding {
  @NonNull
  private final AverageMarkView rootView;

  @NonNull
  public final AverageMarkView subjectAverageMarkView;

  private ItemAverageMarkBinding(@NonNull AverageMarkView rootView,
      @NonNull AverageMarkView subjectAverageMarkView) {
    this.rootView = rootView;
    this.subjectAverageMarkView = subjectAverageMarkView;
  }

  @Override
  @NonNull
  public AverageMarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAverageMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAverageMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_average_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAverageMarkBinding bind(@NonNull View rootView) {
    // Explicit null guard: without it a null argument would pass the casts below, since casting
    // null always succeeds in Java, and would yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AverageMarkView fails here with ClassCastException.
    AverageMarkView subjectAverageMarkView = (AverageMarkView) rootView;

    return new ItemAverageMarkBinding((AverageMarkView) rootView, subjectAverageMarkView);
  }
}
