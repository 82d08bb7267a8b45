/*
 * Binds the schedule widget layout, whose FrameLayout root holds a schedule list and an
 * empty-state group made of a LinearLayout, a text view, a button-like text view and an included
 * block. inflate builds the view tree detached, optionally adds it to a parent, and then calls
 * bind. bind looks up five children by ID in a fixed order and wraps the included one in
 * ItemScheduleEmptyWidgetBinding through that class's bind. It stops at the first absent ID and
 * throws an exception naming it, so a binding exists only when every child is present.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutWidgetScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyScheduleList;

  @NonNull
  public final TextView emptyScheduleListButton;

  @NonNull
  public final ItemScheduleEmptyWidgetBinding emptyScheduleListMore;

  @NonNull
  public final TextView emptyScheduleText;

  @NonNull
  public final FrameLayout widgetScheduleLayout;

  @NonNull
  public final ListView widgetScheduleList;

  private LayoutWidgetScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyScheduleList, @NonNull TextView emptyScheduleListButton,
      @NonNull ItemScheduleEmptyWidgetBinding emptyScheduleListMore,
      @NonNull TextView emptyScheduleText, @NonNull FrameLayout widgetScheduleLayout,
      @NonNull ListView widgetScheduleList) {
    this.rootView = rootView;
    this.emptyScheduleList = emptyScheduleList;
    this.emptyScheduleListButton = emptyScheduleListButton;
    this.emptyScheduleListMore = emptyScheduleListMore;
    this.emptyScheduleText = emptyScheduleText;
    this.widgetScheduleLayout = widgetScheduleLayout;
    this.widgetScheduleList = widgetScheduleList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the caller must place
    // getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; attaching happens
    // below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_widget_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search for in id, so a break carries that ID out to
    // the error path; if empty_schedule_text is missing, for example, the three earlier lookups
    // have already succeeded and the message names empty_schedule_text.
    missingId: {
      id = R.id.empty_schedule_list;
      LinearLayout emptyScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleList == null) {
        break missingId;
      }

      id = R.id.empty_schedule_list_button;
      TextView emptyScheduleListButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleListButton == null) {
        break missingId;
      }

      id = R.id.empty_schedule_list_more;
      // The included block is located as a plain View by its include ID and only then wrapped in
      // its own binding.
      View emptyScheduleListMore = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleListMore == null) {
        break missingId;
      }
      ItemScheduleEmptyWidgetBinding binding_emptyScheduleListMore = ItemScheduleEmptyWidgetBinding.bind(emptyScheduleListMore);

      id = R.id.empty_schedule_text;
      TextView emptyScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleText == null) {
        break missingId;
      }

      // No lookup is needed because widgetScheduleLayout is the root, so it and getRoot() are the
      // same object; a non-FrameLayout root fails this cast with ClassCastException, after the
      // four lookups above succeed.
      FrameLayout widgetScheduleLayout = (FrameLayout) rootView;

      id = R.id.widget_schedule_list;
      ListView widgetScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (widgetScheduleList == null) {
        break missingId;
      }

      return new LayoutWidgetScheduleBinding((FrameLayout) rootView, emptyScheduleList,
          emptyScheduleListButton, binding_emptyScheduleListMore, emptyScheduleText,
          widgetScheduleLayout, widgetScheduleList);
    }
    // Reached only by a break; the missing ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
