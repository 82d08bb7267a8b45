/*
 * Wraps the item_mark_display_symbol_view_value_description layout: a LinearLayout root with a
 * description TextView and a point view. The inflate overloads inflate the layout and hand it to
 * bind. bind finds the two children by id, description first, and either builds the binding or
 * throws a NullPointerException naming the id it failed to find.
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

public final class ItemMarkDisplaySymbolViewValueDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markDisplayValueDescription;

  /**
   * Typed as a plain View; only its presence and View methods are relied on.
   */
  @NonNull
  public final View markWhitePointView;

  private ItemMarkDisplaySymbolViewValueDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markDisplayValueDescription, @NonNull View markWhitePointView) {
    this.rootView = rootView;
    this.markDisplayValueDescription = markDisplayValueDescription;
    this.markWhitePointView = markWhitePointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDisplaySymbolViewValueDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDisplaySymbolViewValueDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attach flag alone decides whether the parent gets the view.
    View root = inflater.inflate(R.layout.item_mark_display_symbol_view_value_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDisplaySymbolViewValueDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends any failed lookup to the error path with id naming that view.
    missingId: {
      id = R.id.markDisplayValueDescription;
      TextView markDisplayValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (markDisplayValueDescription == null) {
        break missingId;
      }

      id = R.id.markWhitePointView;
      View markWhitePointView = ViewBindings.findChildViewById(rootView, id);
      if (markWhitePointView == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked, so another root type throws ClassCastException here.
      return new ItemMarkDisplaySymbolViewValueDescriptionBinding((LinearLayout) rootView,
          markDisplayValueDescription, markWhitePointView);
    }
    // Example: if the description is present but the point view is not, id is
    // R.id.markWhitePointView and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
