/*
 * Binds the item_no_schedule layout, whose root TextView is the only view. That view is exposed
 * both through getRoot and as scheduleDayTextView. Both inflate overloads end in bind, which
 * rejects null and casts without any child lookup.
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

public final class ItemNoScheduleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView scheduleDayTextView;

  private ItemNoScheduleBinding(@NonNull TextView rootView,
      @NonNull TextView scheduleDayTextView) {
    this.rootView = rootView;
    this.scheduleDayTextView = scheduleDayTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container.
    // Attaching afterwards with addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_no_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoScheduleBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would not throw, which would leave the binding's
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView scheduleDayTextView = (TextView) rootView;

    return new ItemNoScheduleBinding((TextView) rootView, scheduleDayTextView);
  }
}
