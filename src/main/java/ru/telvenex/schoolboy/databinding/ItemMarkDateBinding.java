/*
 * Wraps the item_mark_date layout, whose root is one TextView exposed as markDayTextView. The
 * inflate overloads build the view and bind casts it.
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

public final class ItemMarkDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView markDayTextView;

  private ItemMarkDateBinding(@NonNull TextView rootView, @NonNull TextView markDayTextView) {
    this.rootView = rootView;
    this.markDayTextView = markDayTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply its layout params; the flag
    // below does the adding.
    View root = inflater.inflate(R.layout.item_mark_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDateBinding bind(@NonNull View rootView) {
    // Rejects a null root with its name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The day text is the root itself, so a root of another type throws ClassCastException.
    TextView markDayTextView = (TextView) rootView;
 
    return new ItemMarkDateBinding((TextView) rootView, markDayTextView);
  }
}
