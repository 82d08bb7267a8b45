/*
 * Gives typed access to the widget_notification_cells_2_item layout: a RelativeLayout root holding
 * a RelativeLayout container and four TextViews. Both inflate overloads end in bind, which
 * resolves the five children by id in a fixed order, then casts the root and stores it as both
 * rootView and widgetItem. Any absent child stops the lookups and throws a NullPointerException
 * naming it, so a returned binding never holds a null field.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

/** A view binding for {@code R.layout.widget_notification_cells_2_item}. */
public final class WidgetNotificationCells2ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** The {@code markRelativeContainer} view of {@code R.layout.widget_notification_cells_2_item}. */
  @NonNull
  public final RelativeLayout markRelativeContainer;

  /** The {@code markTextView} view of {@code R.layout.widget_notification_cells_2_item}. */
  @NonNull
  public final TextView markTextView;

  /**
   * The {@code markWeightTextView} view of {@code R.layout.widget_notification_cells_2_item}.
   */
  @NonNull
  public final TextView markWeightTextView;

  /**
   * The {@code subtitleNotificationTextView} view of {@code R.layout.widget_notification_cells_2_item}.
   */
  @NonNull
  public final TextView subtitleNotificationTextView;

  /**
   * The {@code titleNotificationTextView} view of {@code R.layout.widget_notification_cells_2_item}.
   */
  @NonNull
  public final TextView titleNotificationTextView;

  /** The {@code widgetItem} view of {@code R.layout.widget_notification_cells_2_item}. */
  @NonNull
  public final RelativeLayout widgetItem;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private WidgetNotificationCells2ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout markRelativeContainer, @NonNull TextView markTextView,
      @NonNull TextView markWeightTextView, @NonNull TextView subtitleNotificationTextView,
      @NonNull TextView titleNotificationTextView, @NonNull RelativeLayout widgetItem) {
    this.rootView = rootView;
    this.markRelativeContainer = markRelativeContainer;
    this.markTextView = markTextView;
    this.markWeightTextView = markWeightTextView;
    this.subtitleNotificationTextView = subtitleNotificationTextView;
    this.titleNotificationTextView = titleNotificationTextView;
    this.widgetItem = widgetItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNotificationCells2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNotificationCells2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs as
    // its search root.
    View root = inflater.inflate(R.layout.widget_notification_cells_2_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNotificationCells2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.markRelativeContainer;
      // Typed as RelativeLayout, so a view with this id of another class fails the implicit
      // generic cast with ClassCastException.
      RelativeLayout markRelativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (markRelativeContainer == null) {
        break missingId;
      }

      id = R.id.markTextView;
      // markTextView and markWeightTextView are searched from the root, not from
      // markRelativeContainer, so they are found at any depth below the root.
      TextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      id = R.id.markWeightTextView;
      TextView markWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (markWeightTextView == null) {
        break missingId;
      }

      id = R.id.subtitleNotificationTextView;
      TextView subtitleNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleNotificationTextView == null) {
        break missingId;
      }

      id = R.id.titleNotificationTextView;
      TextView titleNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleNotificationTextView == null) {
        break missingId;
      }

      // The root cast follows the lookups; a root that is not a RelativeLayout throws
      // ClassCastException only once all five children were found.
      RelativeLayout widgetItem = (RelativeLayout) rootView;

      return new WidgetNotificationCells2ItemBinding((RelativeLayout) rootView, markRelativeContainer,
          markTextView, markWeightTextView, subtitleNotificationTextView, titleNotificationTextView,
          widgetItem);
    }
    // Example: if only subtitleNotificationTextView and titleNotificationTextView are missing, the
    // break comes at the fourth lookup and the message names subtitleNotificationTextView, the
    // first gap in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
