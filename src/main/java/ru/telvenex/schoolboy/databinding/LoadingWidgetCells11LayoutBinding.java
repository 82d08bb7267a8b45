/*
 * Gives typed access to the loading widget layout, whose LinearLayout root also serves as its
 * background and holds a title text view and a subtitle text view. inflate creates the tree
 * detached, optionally attaches it to a parent, and then binds the root. bind casts the root
 * before any lookup, then finds the subtitle and title by ID and throws, naming the ID, at the
 * first one missing. The background field and getRoot() refer to the same LinearLayout.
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

public final class LoadingWidgetCells11LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView subtitleLoadNotificationTextView;

  @NonNull
  public final TextView titleLoadNotificationTextView;

  private LoadingWidgetCells11LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView subtitleLoadNotificationTextView,
      @NonNull TextView titleLoadNotificationTextView) {
    this.rootView = rootView;
    this.background = background;
    this.subtitleLoadNotificationTextView = subtitleLoadNotificationTextView;
    this.titleLoadNotificationTextView = titleLoadNotificationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWidgetCells11LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWidgetCells11LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; the check below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_widget_cells_1_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWidgetCells11LayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before any ID is searched for.
    LinearLayout background = (LinearLayout) rootView;

    int id;
    // The subtitle is checked before the title; a break leaves id holding the first missing ID.
    missingId: {
      id = R.id.subtitleLoadNotificationTextView;
      TextView subtitleLoadNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLoadNotificationTextView == null) {
        break missingId;
      }

      id = R.id.titleLoadNotificationTextView;
      TextView titleLoadNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadNotificationTextView == null) {
        break missingId;
      }

      return new LoadingWidgetCells11LayoutBinding((LinearLayout) rootView, background,
          subtitleLoadNotificationTextView, titleLoadNotificationTextView);
    }
    // Only a break reaches here; the ID's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
