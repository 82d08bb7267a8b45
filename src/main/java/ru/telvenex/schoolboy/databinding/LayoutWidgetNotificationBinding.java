/*
 * Binds the notification widget layout, whose FrameLayout root holds a list, an empty-state text
 * view and an included empty-state block. inflate builds the view tree detached, optionally adds
 * it to a parent, and hands it to bind. bind finds the children by ID in order and wraps the
 * included block in ItemEmptyWidgetBinding through that class's bind. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutWidgetNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ItemEmptyWidgetBinding emptyListMore;

  @NonNull
  public final FrameLayout widgetLayout;

  @NonNull
  public final ListView widgetList;

  private LayoutWidgetNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyList, @NonNull ItemEmptyWidgetBinding emptyListMore,
      @NonNull FrameLayout widgetLayout, @NonNull ListView widgetList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyListMore = emptyListMore;
    this.widgetLayout = widgetLayout;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the next step attaches, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_list_more;
      // The included block is first found as a plain View by its include ID, then passed to
      // ItemEmptyWidgetBinding.bind for typed access to its own children.
      View emptyListMore = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMore == null) {
        break missingId;
      }
      ItemEmptyWidgetBinding binding_emptyListMore = ItemEmptyWidgetBinding.bind(emptyListMore);

      // widgetLayout is the root itself, so it and getRoot() return the same FrameLayout; a root
      // of another type fails this cast only after the two lookups above have passed.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      id = R.id.widget_list;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      return new LayoutWidgetNotificationBinding((FrameLayout) rootView, emptyList,
          binding_emptyListMore, widgetLayout, widgetList);
    }
    // Only a break reaches here, with id set to the first missing ID in the order empty_list,
    // empty_list_more, widget_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
