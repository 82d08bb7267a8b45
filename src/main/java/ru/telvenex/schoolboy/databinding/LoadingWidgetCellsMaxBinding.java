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

/** A view binding for {@code R.layout.loading_widget_cells_max}. */
public final class LoadingWidgetCellsMaxBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, because the layout is inflated straight into it rather
   * than under its own root.
   */
  @NonNull
  private final View rootView;

  /** The {@code markLoadTextView} view of {@code R.layout.loading_widget_cells_max}. */
  @NonNull
  public final TextView markLoadTextView;

  /**
   * The {@code subjectLoadNotificationTextView} view of {@code R.layout.loading_widget_cells_max}.
   */
  @NonNull
  public final TextView subjectLoadNotificationTextView;

  /**
   * The {@code typeLoadWorkNotificationTextView} view of {@code R.layout.loading_widget_cells_max}.
   */
  @NonNull
  public final TextView typeLoadWorkNotificationTextView;

  private LoadingWidgetCellsMaxBinding(@NonNull View rootView,
      @NonNull TextView markLoadTextView, @NonNull TextView subjectLoadNotificationTextView,
      @NonNull TextView typeLoadWorkNotificationTextView) {
    this.rootView = rootView;
    this.markLoadTextView = markLoadTextView;
    this.subjectLoadNotificationTextView = subjectLoadNotificationTextView;
    this.typeLoadWorkNotificationTextView = typeLoadWorkNotificationTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Static factory method to create a new view binding from a {@link ViewGroup parent}. */
  @NonNull
  public static LoadingWidgetCellsMaxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The layout has no root of its own to return, so a parent is required; passing null fails
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Inflating into the parent attaches the views at once, so every call adds another copy of the
    // layout's children to it.
    inflater.inflate(R.layout.loading_widget_cells_max, parent);
    return bind(parent);
  }

  /** Bind an inflated view to a new view binding. */
  @NonNull
  public static LoadingWidgetCellsMaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are looked up in field order, so the exception always names the first id that is
    // absent even if several are missing.
    missingId: {
      id = R.id.markLoadTextView;
      TextView markLoadTextView = ViewBindings.findChildViewById(rootView, id);
      if (markLoadTextView == null) {
        break missingId;
      }

      id = R.id.subjectLoadNotificationTextView;
      TextView subjectLoadNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectLoadNotificationTextView == null) {
        break missingId;
      }

      id = R.id.typeLoadWorkNotificationTextView;
      TextView typeLoadWorkNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeLoadWorkNotificationTextView == null) {
        break missingId;
      }

      return new LoadingWidgetCellsMaxBinding(rootView, markLoadTextView,
          subjectLoadNotificationTextView, typeLoadWorkNotificationTextView);
    }
    // Only reached through a break, so id holds the resource of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
