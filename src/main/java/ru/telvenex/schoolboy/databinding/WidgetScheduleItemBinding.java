/*
 * Wraps one inflated widget_schedule_item layout and exposes its title and subtitle text views and
 * its LinearLayout root as typed fields. inflate always hands the new view to bind, and bind can
 * also be called directly on an existing root. bind checks the subtitle first and the title
 * second, throwing with the resource name of the first id it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class WidgetScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleScheduleTextView;

  @NonNull
  public final TextView titleScheduleTextView;

  @NonNull
  public final LinearLayout widgetScheduleItem;

  private WidgetScheduleItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView subtitleScheduleTextView,
                                    @NonNull TextView titleScheduleTextView,
                                    @NonNull LinearLayout widgetScheduleItem) {
    this.rootView = rootView;
    this.subtitleScheduleTextView = subtitleScheduleTextView;
    this.titleScheduleTextView = titleScheduleTextView;
    this.widgetScheduleItem = widgetScheduleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and the view is added afterwards, so root stays the inflated
    // layout rather than the parent. parent is then only used for layout parameters, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScheduleItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id was not found.
    int id;
    missingId: {
      id = R.id.subtitleScheduleTextView;
      TextView subtitleScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleScheduleTextView == null) {
        break missingId;
      }

      id = R.id.titleScheduleTextView;
      TextView titleScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleScheduleTextView == null) {
        break missingId;
      }

      // widgetScheduleItem is the root cast again, not a separate child, so both fields point to
      // one view. A non-LinearLayout root fails here with ClassCastException.
      LinearLayout widgetScheduleItem = (LinearLayout) rootView;

      return new WidgetScheduleItemBinding((LinearLayout) rootView, subtitleScheduleTextView,
          titleScheduleTextView, widgetScheduleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the id's resource name instead of the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
