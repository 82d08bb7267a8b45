/*
 * Wraps the item_mark_display_text_non_center_value_description layout: a LinearLayout root with a
 * description TextView and a weight MaterialTextView. The inflate overloads create the view and
 * pass it to bind. bind looks up both children by id in a fixed order and either builds the
 * binding or throws naming the view that is absent.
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

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemMarkDisplayTextNonCenterValueDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markDisplayValueDescription;

  /**
   * Declared as MaterialTextView, so the layout element with this id must be that type or a
   * subclass.
   */
  @NonNull
  public final MaterialTextView markWeightTextView;

  private ItemMarkDisplayTextNonCenterValueDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markDisplayValueDescription, @NonNull MaterialTextView markWeightTextView) {
    this.rootView = rootView;
    this.markDisplayValueDescription = markDisplayValueDescription;
    this.markWeightTextView = markWeightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDisplayTextNonCenterValueDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDisplayTextNonCenterValueDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the flag below does the attaching.
    View root = inflater.inflate(R.layout.item_mark_display_text_non_center_value_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDisplayTextNonCenterValueDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.markDisplayValueDescription;
      // findChildViewById searches the root's descendants, so these views may sit at any depth.
      TextView markDisplayValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (markDisplayValueDescription == null) {
        break missingId;
      }

      // Reached only when the description was found, so a failure here always reports the weight
      // view.
      id = R.id.markWeightTextView;
      MaterialTextView markWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (markWeightTextView == null) {
        break missingId;
      }

      // The root is cast without a check; a non-LinearLayout top element throws
      // ClassCastException.
      return new ItemMarkDisplayTextNonCenterValueDescriptionBinding((LinearLayout) rootView,
          markDisplayValueDescription, markWeightTextView);
    }
    // id holds whichever lookup broke out, e.g. R.id.markDisplayValueDescription when the
    // description is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
