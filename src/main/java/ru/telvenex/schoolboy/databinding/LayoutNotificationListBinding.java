/*
 * Binds the notification list layout, exposing four text views and a nested MarkViewBinding for an
 * included mark view. inflate attaches the layout to a required parent and binds that parent as
 * the root. bind looks up each child in order, wraps the mark view in its own binding as soon as
 * it is found, and throws with the resource name of the first ID that is missing.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutNotificationListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cause;

  @NonNull
  public final TextView date;

  /**
   * Holds a nested binding rather than a raw view, because bind wraps the view found under
   * markView with MarkViewBinding.bind; its children are reached through this field.
   */
  @NonNull
  public final MarkViewBinding markView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subjectNameTextView;

  private LayoutNotificationListBinding(@NonNull View rootView, @NonNull TextView cause,
      @NonNull TextView date, @NonNull MarkViewBinding markView, @NonNull TextView status,
      @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.cause = cause;
    this.date = date;
    this.markView = markView;
    this.status = status;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected, because the inflated views are attached to it and then bound
    // through it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_notification_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cause;
      TextView cause = ViewBindings.findChildViewById(rootView, id);
      if (cause == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.markView;
      // Looked up only as a plain View, because it is passed straight to MarkViewBinding.bind
      // rather than stored.
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }
      // The nested binding is built before status and subjectNameTextView are checked. If either
      // of those is missing, the nested binding is discarded and the exception names the later ID.
      MarkViewBinding binding_markView = MarkViewBinding.bind(markView);

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      // binding_markView, not the raw markView, goes into the constructor, so the markView field
      // is always a MarkViewBinding.
      return new LayoutNotificationListBinding(rootView, cause, date, binding_markView, status,
          subjectNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
