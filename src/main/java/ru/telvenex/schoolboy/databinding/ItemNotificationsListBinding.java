/*
 * Binds the item_notifications_list layout, whose root is a single NotificationMarkView exposed
 * both by getRoot and as notification. inflate loads the layout and passes the result to bind,
 * which checks and casts it without searching for children.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.NotificationMarkView;

public final class ItemNotificationsListBinding implements ViewBinding {
  @NonNull
  private final NotificationMarkView rootView;

  @NonNull
  public final NotificationMarkView notification;

  private ItemNotificationsListBinding(@NonNull NotificationMarkView rootView,
      @NonNull NotificationMarkView notification) {
    this.rootView = rootView;
    this.notification = notification;
  }

  @Override
  @NonNull
  public NotificationMarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root gets no parent layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsListBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView, since the later cast would accept null silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here, and afterwards both fields
    // refer to the same instance.
    NotificationMarkView notification = (NotificationMarkView) rootView;

    return new ItemNotificationsListBinding((NotificationMarkView) rootView, notification);
  }
}
