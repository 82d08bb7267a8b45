/*
 * Maps the widget_notification_item layout to typed fields: a RelativeLayout root, a
 * RelativeLayout container and four TextViews. Callers obtain a binding through either inflate
 * overload or through bind on an existing root; bind looks up the five children in field order,
 * throws at the first absent one, then casts the root and keeps it as both rootView and
 * widgetItem. The fields are final and set once, so they keep the views found at bind time.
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

/** A view binding for {@code R.layout.widget_notification_item}. */
public final class WidgetNotificationItemBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object as widgetItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** The {@code markRelativeContainer} view of {@code R.layout.widget_notification_item}. */
  @NonNull
  public final RelativeLayout markRelativeContainer;

  /** The {@code markTextView} view of {@code R.layout.widget_notification_item}. */
  @NonNull
  public final TextView markTextView;

  /** The {@code markWeightTextView} view of {@code R.layout.widget_notification_item}. */
  @NonNull
  public final TextView markWeightTextView;

  /**
   * The {@code subtitleNotificationTextView} view of {@code R.layout.widget_notification_item}.
   */
  @NonNull
  public final TextView subtitleNotificationTextView;

  /**
   * The {@code titleNotificationTextView} view of {@code R.layout.widget_notification_item}.
   */
  @NonNull
  public final TextView titleNotificationTextView;

  /** The {@code widgetItem} view of {@code R.layout.widget_notification_item}. */
  @NonNull
  public final RelativeLayout widgetItem;

  /**
   * Only bind calls this, so each argument has already been found or cast.
   */
  private WidgetNotificationItemBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.widget_notification_item, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.markRelativeContainer;
      // Each lookup assigns id first; a break leaves the failing id there for the message below.
      RelativeLayout markRelativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (markRelativeContainer == null) {
        break missingId;
      }

      id = R.id.markTextView;
      TextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      id = R.id.markWeightTextView;
      // Searched from the root, so it is found at any depth below the root.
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

      // Cast after the lookups: ClassCastException for a non-RelativeLayout root only arises once
      // every child was found.
      RelativeLayout widgetItem = (RelativeLayout) rootView;

      return new WidgetNotificationItemBinding((RelativeLayout) rootView, markRelativeContainer,
          markTextView, markWeightTextView, subtitleNotificationTextView, titleNotificationTextView,
          widgetItem);
    }
    // Example: a root missing every child stops at the first lookup, so the message names
    // markRelativeContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
