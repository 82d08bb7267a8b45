/*
 * Wraps the item_schedule_break layout, whose root is a single TextView. bind performs no lookups;
 * it checks and casts the root, so breakDurationTextView and getRoot return the same view.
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

public final class ItemScheduleBreakBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView breakDurationTextView;

  private ItemScheduleBreakBinding(@NonNull TextView rootView,
      @NonNull TextView breakDurationTextView) {
    this.rootView = rootView;
    this.breakDurationTextView = breakDurationTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params. Attaching is done next by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_schedule_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBreakBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null guard. Casting null would succeed and leave the
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView breakDurationTextView = (TextView) rootView;

    return new ItemScheduleBreakBinding((TextView) rootView, breakDurationTextView);
  }
}
