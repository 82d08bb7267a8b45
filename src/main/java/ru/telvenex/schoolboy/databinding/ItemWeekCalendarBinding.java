/*
 * Gives typed access to the views of the item_week_calendar layout: a ConstraintLayout root
 * holding seven CalendarTextView day cells and a Space. Callers get an instance from inflate,
 * which builds a new detached hierarchy and can add it to a parent, or from bind, which wraps a
 * view that is already inflated. bind looks up each child by ID in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that resource. The root is
 * exposed twice, through getRoot() and through weekContainer.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.schedule.CalendarTextView;

public final class ItemWeekCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarTextView fridayTextView;

  @NonNull
  public final CalendarTextView mondayTextView;

  @NonNull
  public final CalendarTextView saturdayTextView;

  @NonNull
  public final CalendarTextView sundayTextView;

  @NonNull
  public final CalendarTextView thursdayTextView;

  @NonNull
  public final CalendarTextView tuesdayTextView;

  @NonNull
  public final CalendarTextView wednesdayTextView;

  /**
   * Refers to the same object as rootView, because bind casts the root to ConstraintLayout for
   * both instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout weekContainer;

  @NonNull
  public final Space weekProjection;

  private ItemWeekCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarTextView fridayTextView, @NonNull CalendarTextView mondayTextView,
      @NonNull CalendarTextView saturdayTextView, @NonNull CalendarTextView sundayTextView,
      @NonNull CalendarTextView thursdayTextView, @NonNull CalendarTextView tuesdayTextView,
      @NonNull CalendarTextView wednesdayTextView, @NonNull ConstraintLayout weekContainer,
      @NonNull Space weekProjection) {
    this.rootView = rootView;
    this.fridayTextView = fridayTextView;
    this.mondayTextView = mondayTextView;
    this.saturdayTextView = saturdayTextView;
    this.sundayTextView = sundayTextView;
    this.thursdayTextView = thursdayTextView;
    this.tuesdayTextView = tuesdayTextView;
    this.wednesdayTextView = wednesdayTextView;
    this.weekContainer = weekContainer;
    this.weekProjection = weekProjection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no LayoutParams, so the
    // caller must set them when the view is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the layout's own root rather than
    // the parent; bind then always receives that root, and the parent is only used to build
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_week_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekCalendarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the throw below can name the
    // view that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block. Only a complete set of views reaches
    // the return, and every other path ends at the throw.
    missingId: {
      id = R.id.fridayTextView;
      CalendarTextView fridayTextView = ViewBindings.findChildViewById(rootView, id);
      if (fridayTextView == null) {
        break missingId;
      }

      id = R.id.mondayTextView;
      CalendarTextView mondayTextView = ViewBindings.findChildViewById(rootView, id);
      if (mondayTextView == null) {
        break missingId;
      }

      id = R.id.saturdayTextView;
      CalendarTextView saturdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTextView == null) {
        break missingId;
      }

      id = R.id.sundayTextView;
      CalendarTextView sundayTextView = ViewBindings.findChildViewById(rootView, id);
      if (sundayTextView == null) {
        break missingId;
      }

      id = R.id.thursdayTextView;
      CalendarTextView thursdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTextView == null) {
        break missingId;
      }

      id = R.id.tuesdayTextView;
      CalendarTextView tuesdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTextView == null) {
        break missingId;
      }

      id = R.id.wednesdayTextView;
      CalendarTextView wednesdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTextView == null) {
        break missingId;
      }

      // The root is cast and not looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-ID message.
      ConstraintLayout weekContainer = (ConstraintLayout) rootView;

      id = R.id.weekProjection;
      Space weekProjection = ViewBindings.findChildViewById(rootView, id);
      if (weekProjection == null) {
        break missingId;
      }

      return new ItemWeekCalendarBinding((ConstraintLayout) rootView, fridayTextView, mondayTextView,
          saturdayTextView, sundayTextView, thursdayTextView, tuesdayTextView, wednesdayTextView, weekContainer,
          weekProjection);
    }
    // Turns the numeric ID into its full "package:type/entry" resource name, so the message
    // identifies which layout view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
