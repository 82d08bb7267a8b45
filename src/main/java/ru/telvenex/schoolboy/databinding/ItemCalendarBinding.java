/*
 * Binds the item_calendar layout: a FrameLayout root wrapping one CalendarTextView found by ID.
 * inflate creates the view and passes it to bind, which returns a holder only when that child
 * exists.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.schedule.CalendarTextView;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarTextView calendarDayTextView;

  private ItemCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarTextView calendarDayTextView) {
    this.rootView = rootView;
    this.calendarDayTextView = calendarDayTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the FrameLayout root rather than
    // parent. Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, if calendarDayTextView is absent, the break leaves
      // the right ID for the error message built after the block.
      id = R.id.calendarDayTextView;
      CalendarTextView calendarDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayTextView == null) {
        break missingId;
      }

      return new ItemCalendarBinding((FrameLayout) rootView, calendarDayTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
