/*
 * Binds the item_average_mark_count layout, a lone TextView that serves as both root and
 * countOfMarks. All inflation goes through bind, so the null check and cast there apply to every
 * holder.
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

public final class ItemAverageMarkCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView countOfMarks;

  private ItemAverageMarkCountBinding(@NonNull TextView rootView,
      @NonNull TextView countOfMarks) {
    this.rootView = rootView;
    this.countOfMarks = countOfMarks;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAverageMarkCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAverageMarkCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the new TextView itself. When
    // attachToParent is true the view is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_average_mark_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAverageMarkCountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed, because the whole layout is this one view.
    TextView countOfMarks = (TextView) rootView;

    return new ItemAverageMarkCountBinding((TextView) rootView, countOfMarks);
  }
}
