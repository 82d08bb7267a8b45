/*
 * Wraps one inflated widget_schedule_cells_2_item layout and exposes its three text views and its
 * root as typed fields, so a schedule row's mark, subject and work type can be set without
 * repeated id lookups. Callers either use inflate, which always ends in bind, or pass an already
 * inflated root straight to bind. bind finds each required child by id and throws with that id's
 * resource name as soon as one is absent. The root is cast to LinearLayout and stored twice, as
 * rootView and as widgetScheduleItem.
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

public final class WidgetScheduleCells2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markScheduleTextView;

  @NonNull
  public final TextView subjectScheduleTextView;

  @NonNull
  public final TextView typeWorkScheduleTextView;

  @NonNull
  public final LinearLayout widgetScheduleItem;

  private WidgetScheduleCells2ItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView markScheduleTextView,
                                          @NonNull TextView subjectScheduleTextView,
                                          @NonNull TextView typeWorkScheduleTextView,
                                          @NonNull LinearLayout widgetScheduleItem) {
    this.rootView = rootView;
    this.markScheduleTextView = markScheduleTextView;
    this.subjectScheduleTextView = subjectScheduleTextView;
    this.typeWorkScheduleTextView = typeWorkScheduleTextView;
    this.widgetScheduleItem = widgetScheduleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScheduleCells2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScheduleCells2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand, so that root is the
    // inflated layout itself and not the parent. The parent is still passed so the root's layout
    // parameters are built for it. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.widget_schedule_cells_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScheduleCells2ItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id was not found.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The
    // children are checked in this order: mark, subject, then type.
    missingId: {
      id = R.id.markScheduleTextView;
      TextView markScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (markScheduleTextView == null) {
        break missingId;
      }

      id = R.id.subjectScheduleTextView;
      TextView subjectScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectScheduleTextView == null) {
        break missingId;
      }

      id = R.id.typeWorkScheduleTextView;
      TextView typeWorkScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeWorkScheduleTextView == null) {
        break missingId;
      }

      // No child lookup happens here, so widgetScheduleItem is the same object as rootView. A root
      // that is not a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout widgetScheduleItem = (LinearLayout) rootView;

      return new WidgetScheduleCells2ItemBinding((LinearLayout) rootView, markScheduleTextView,
          subjectScheduleTextView, typeWorkScheduleTextView, widgetScheduleItem);
    }
    // Only reached through a break. The numeric id is turned into its resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
