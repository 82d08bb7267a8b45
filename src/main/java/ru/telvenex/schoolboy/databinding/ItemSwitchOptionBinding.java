/*
 * Gives typed access to an option row: a LinearLayout holding a Switch and a TextView. inflate
 * creates the row and passes it to bind. bind looks up both children by id and builds the holder
 * only if both exist; otherwise it throws with the missing id's name. Code that toggles or labels
 * the option uses the two public fields instead of repeating findViewById.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemSwitchOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch enabledOptionSwitch;

  @NonNull
  public final TextView textOptionTextView;

  private ItemSwitchOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Switch enabledOptionSwitch, @NonNull TextView textOptionTextView) {
    this.rootView = rootView;
    this.enabledOptionSwitch = enabledOptionSwitch;
    this.textOptionTextView = textOptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. Attaching after inflation keeps the
    // returned binding tied to the row root.
    View root = inflater.inflate(R.layout.item_switch_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked first, so if both children are missing, the error names
      // enabledOptionSwitch.
      id = R.id.enabledOptionSwitch;
      Switch enabledOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledOptionSwitch == null) {
        break missingId;
      }

      // This is reached only after the switch was found, so a failure here always reports
      // textOptionTextView.
      id = R.id.textOptionTextView;
      TextView textOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (textOptionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed view is not a LinearLayout.
      return new ItemSwitchOptionBinding((LinearLayout) rootView, enabledOptionSwitch,
          textOptionTextView);
    }
    // getResourceName returns the qualified package:type/entry form, which identifies the layout
    // id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
