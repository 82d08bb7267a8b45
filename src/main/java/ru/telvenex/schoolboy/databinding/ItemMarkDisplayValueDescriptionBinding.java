/*
 * Wraps the item_mark_display_value_description layout: a LinearLayout root with a full and a
 * short description TextView. The inflate overloads create the view and delegate to bind. bind
 * finds both texts by id, full description first, and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class ItemMarkDisplayValueDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markDisplayValueDescription;

  /**
   * A second TextView looked up by its own id; it is a separate view from
   * markDisplayValueDescription.
   */
  @NonNull
  public final TextView markDisplayValueShortDescription;

  private ItemMarkDisplayValueDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markDisplayValueDescription,
      @NonNull TextView markDisplayValueShortDescription) {
    this.rootView = rootView;
    this.markDisplayValueDescription = markDisplayValueDescription;
    this.markDisplayValueShortDescription = markDisplayValueShortDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDisplayValueDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDisplayValueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the attach flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.item_mark_display_value_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDisplayValueDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to that view's id.
    missingId: {
      id = R.id.markDisplayValueDescription;
      TextView markDisplayValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (markDisplayValueDescription == null) {
        break missingId;
      }

      // Checked only after the full description was found, so the two failures report different
      // names.
      id = R.id.markDisplayValueShortDescription;
      TextView markDisplayValueShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (markDisplayValueShortDescription == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than LinearLayout throws ClassCastException.
      return new ItemMarkDisplayValueDescriptionBinding((LinearLayout) rootView,
          markDisplayValueDescription, markDisplayValueShortDescription);
    }
    // Example: with both texts absent, only R.id.markDisplayValueDescription is named, because the
    // first failure stops the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
