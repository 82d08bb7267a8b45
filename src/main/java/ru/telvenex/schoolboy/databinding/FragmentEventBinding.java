/*
 * Binds the event detail layout to twelve typed final fields under a LinearLayout root: one
 * MaterialToolbar and eleven MaterialTextView fields such as buttonDeleteEvent and
 * titleEventTextView. Either inflate overload creates the tree and passes the root to bind. bind
 * checks every id in the order the fields are declared, which is alphabetical, and throws on the
 * first absent one. A binding object therefore exists only with all twelve views resolved, and
 * none of its fields change after construction.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialTextView; bind throws ClassCastException if the layout gives this id to a
   * view of an incompatible class.
   */
  @NonNull
  public final MaterialTextView buttonDeleteEvent;

  @NonNull
  public final MaterialTextView buttonEditEvent;

  @NonNull
  public final MaterialTextView dateEventTextView;

  @NonNull
  public final MaterialTextView descriptionEventTextView;

  /**
   * The location title and value are separate views, each checked on its own, so a layout holding
   * only one of them still fails bind.
   */
  @NonNull
  public final MaterialTextView locationTitleEventTextView;

  @NonNull
  public final MaterialTextView locationValueEventTextView;

  @NonNull
  public final MaterialTextView titleEventTextView;

  @NonNull
  public final MaterialToolbar toolbarEvent;

  @NonNull
  public final MaterialTextView typeTitleEventTextView;

  @NonNull
  public final MaterialTextView typeValueEventTextView;

  @NonNull
  public final MaterialTextView videoTitleEventTextView;

  @NonNull
  public final MaterialTextView videoValueEventTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentEventBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView buttonDeleteEvent, @NonNull MaterialTextView buttonEditEvent,
      @NonNull MaterialTextView dateEventTextView,
      @NonNull MaterialTextView descriptionEventTextView,
      @NonNull MaterialTextView locationTitleEventTextView,
      @NonNull MaterialTextView locationValueEventTextView,
      @NonNull MaterialTextView titleEventTextView, @NonNull MaterialToolbar toolbarEvent,
      @NonNull MaterialTextView typeTitleEventTextView,
      @NonNull MaterialTextView typeValueEventTextView,
      @NonNull MaterialTextView videoTitleEventTextView,
      @NonNull MaterialTextView videoValueEventTextView) {
    this.rootView = rootView;
    this.buttonDeleteEvent = buttonDeleteEvent;
    this.buttonEditEvent = buttonEditEvent;
    this.dateEventTextView = dateEventTextView;
    this.descriptionEventTextView = descriptionEventTextView;
    this.locationTitleEventTextView = locationTitleEventTextView;
    this.locationValueEventTextView = locationValueEventTextView;
    this.titleEventTextView = titleEventTextView;
    this.toolbarEvent = toolbarEvent;
    this.typeTitleEventTextView = typeTitleEventTextView;
    this.typeValueEventTextView = typeValueEventTextView;
    this.videoTitleEventTextView = videoTitleEventTextView;
    this.videoValueEventTextView = videoValueEventTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the view is added to it below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks follow alphabetical field order, not screen position. With both buttonEditEvent and
      // videoValueEventTextView missing, the exception names buttonEditEvent.
      id = R.id.buttonDeleteEvent;
      MaterialTextView buttonDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteEvent == null) {
        break missingId;
      }

      id = R.id.buttonEditEvent;
      MaterialTextView buttonEditEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditEvent == null) {
        break missingId;
      }

      id = R.id.dateEventTextView;
      MaterialTextView dateEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateEventTextView == null) {
        break missingId;
      }

      id = R.id.descriptionEventTextView;
      MaterialTextView descriptionEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEventTextView == null) {
        break missingId;
      }

      id = R.id.locationTitleEventTextView;
      MaterialTextView locationTitleEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleEventTextView == null) {
        break missingId;
      }

      id = R.id.locationValueEventTextView;
      MaterialTextView locationValueEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueEventTextView == null) {
        break missingId;
      }

      id = R.id.titleEventTextView;
      MaterialTextView titleEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleEventTextView == null) {
        break missingId;
      }

      id = R.id.toolbarEvent;
      // This is the one lookup of a different class. If the view with this id is not a
      // MaterialToolbar, the assignment throws ClassCastException rather than taking the null
      // branch.
      MaterialToolbar toolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEvent == null) {
        break missingId;
      }

      id = R.id.typeTitleEventTextView;
      MaterialTextView typeTitleEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleEventTextView == null) {
        break missingId;
      }

      id = R.id.typeValueEventTextView;
      MaterialTextView typeValueEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeValueEventTextView == null) {
        break missingId;
      }

      id = R.id.videoTitleEventTextView;
      MaterialTextView videoTitleEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleEventTextView == null) {
        break missingId;
      }

      id = R.id.videoValueEventTextView;
      MaterialTextView videoValueEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoValueEventTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve lookups, so a missing view is reported
      // before a wrong root type would be.
      return new FragmentEventBinding((LinearLayout) rootView, buttonDeleteEvent, buttonEditEvent,
          dateEventTextView, descriptionEventTextView, locationTitleEventTextView,
          locationValueEventTextView, titleEventTextView, toolbarEvent, typeTitleEventTextView,
          typeValueEventTextView, videoTitleEventTextView, videoValueEventTextView);
    }
    // getResourceName turns the failing id back into its package:type/entry name. For instance,
    // the message names the videoTitleEventTextView entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
