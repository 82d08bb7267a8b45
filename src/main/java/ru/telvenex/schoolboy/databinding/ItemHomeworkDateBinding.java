/*
 * Wraps the item_homework_date layout, whose only view is a TextView kept as both the root and
 * homeworkDayTextView. inflate creates the view, adds it to parent when asked, and calls bind,
 * which rejects null and casts.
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

public final class ItemHomeworkDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView homeworkDayTextView;

  private ItemHomeworkDateBinding(@NonNull TextView rootView,
      @NonNull TextView homeworkDayTextView) {
    this.rootView = rootView;
    this.homeworkDayTextView = homeworkDayTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homework_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkDateBinding bind(@NonNull View rootView) {
    // The null test matters because a cast of null succeeds, which would put null into the NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; the same object is then stored
    // twice.
    TextView homeworkDayTextView = (TextView) rootView;

    return new ItemHomeworkDateBinding((TextView) rootView, homeworkDayTextView);
  }
}
