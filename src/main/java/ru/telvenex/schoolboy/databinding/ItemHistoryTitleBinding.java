/*
 * Wraps the item_history_title layout, whose only view is a TextView used as both the root and
 * titleTextView. inflate builds it and calls bind, which rejects null, casts the view and stores
 * the same object in both fields.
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

public final class ItemHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting its text changes the root view itself.
   */
  @NonNull
  public final TextView titleTextView;

  private ItemHistoryTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTitleBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check keeps null out of the NonNull fields; the
    // message is only "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleTextView = (TextView) rootView;

    return new ItemHistoryTitleBinding((TextView) rootView, titleTextView);
  }
}
