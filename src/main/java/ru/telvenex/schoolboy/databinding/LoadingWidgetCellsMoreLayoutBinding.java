/*
 * Holds typed references to the views of the loading_widget_cells_more_layout layout. Both inflate
 * overloads end in bind, which casts the root to RelativeLayout and then resolves four TextViews
 * by id in a fixed order, stopping at the first one that is absent. A missing view ends in a
 * NullPointerException naming its id, so a returned binding never has a null field.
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

/** A view binding for {@code R.layout.loading_widget_cells_more_layout}. */
public final class LoadingWidgetCellsMoreLayoutBinding implements ViewBinding {
  /**
   * bind stores the same cast root here and in background, so both fields name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** The {@code background} view of {@code R.layout.loading_widget_cells_more_layout}. */
  @NonNull
  public final RelativeLayout background;

  /**
   * The {@code dateLoadNotificationTextView} view of {@code R.layout.loading_widget_cells_more_layout}.
   */
  @NonNull
  public final TextView dateLoadNotificationTextView;

  /** The {@code markLoadTextView} view of {@code R.layout.loading_widget_cells_more_layout}. */
  @NonNull
  public final TextView markLoadTextView;

  /**
   * The {@code subjectLoadNotificationTextView} view of {@code R.layout.loading_widget_cells_more_layout}.
   */
  @NonNull
  public final TextView subjectLoadNotificationTextView;

  /**
   * The {@code typeLoadWorkNotificationTextView} view of {@code R.layout.loading_widget_cells_more_layout}.
   */
  @NonNull
  public final TextView typeLoadWorkNotificationTextView;

  /**
   * Private, so bind is the only path to an instance and every argument has passed its lookup.
   */
  private LoadingWidgetCellsMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView dateLoadNotificationTextView,
      @NonNull TextView markLoadTextView, @NonNull TextView subjectLoadNotificationTextView,
      @NonNull TextView typeLoadWorkNotificationTextView) {
    this.rootView = rootView;
    this.background = background;
    this.dateLoadNotificationTextView = dateLoadNotificationTextView;
    this.markLoadTextView = markLoadTextView;
    this.subjectLoadNotificationTextView = subjectLoadNotificationTextView;
    this.typeLoadWorkNotificationTextView = typeLoadWorkNotificationTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWidgetCellsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWidgetCellsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, not parent; parent
    // only lends layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.loading_widget_cells_more_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWidgetCellsMoreLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type fails with ClassCastException
      // even when all children exist.
      RelativeLayout background = (RelativeLayout) rootView;

      // id is set before each lookup so a break leaves the failing one in it: if only
      // typeLoadWorkNotificationTextView is absent, three lookups succeed and id ends as
      // R.id.typeLoadWorkNotificationTextView.
      id = R.id.dateLoadNotificationTextView;
      TextView dateLoadNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateLoadNotificationTextView == null) {
        break missingId;
      }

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

      return new LoadingWidgetCellsMoreLayoutBinding((RelativeLayout) rootView, background,
          dateLoadNotificationTextView, markLoadTextView, subjectLoadNotificationTextView,
          typeLoadWorkNotificationTextView);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the layout
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
