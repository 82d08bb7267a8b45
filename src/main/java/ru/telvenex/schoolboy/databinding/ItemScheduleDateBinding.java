/*
 * Wraps the item_schedule_date layout, whose root is itself the single TextView, in a binding
 * object. Callers either inflate the layout through one of the inflate overloads, which end in
 * bind, or pass an existing view straight to bind. Both paths yield an instance whose root and
 * scheduleDayTextView are the same view.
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

public final class ItemScheduleDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView scheduleDayTextView;

  private ItemScheduleDateBinding(final TextView rootView,
      final TextView scheduleDayTextView) {
    this.rootView = rootView;
    this.scheduleDayTextView = scheduleDayTextView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleDateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleDateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // without adding the view. Attachment, if asked for, happens on the next line, and then parent
    // must not be null.
    final View root = inflater.inflate(R.layout.item_schedule_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleDateBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView scheduleDayTextView = (TextView) rootView;

    return new ItemScheduleDateBinding((TextView) rootView, scheduleDayTextView);
  }
}
