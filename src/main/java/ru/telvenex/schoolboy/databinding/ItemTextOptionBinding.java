/*
 * Binds a text option row, a LinearLayout with one TextView child. inflate builds the row and
 * passes it to bind. bind finds the TextView by id and either returns a holder with both
 * references or throws with the missing id's resource name. Since construction goes through bind,
 * textOptionTextView is never null on a returned instance.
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

public final class ItemTextOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id name textOptionTextView with the switch option row, but each bind searches only
   * its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView textOptionTextView;

  private ItemTextOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOptionTextView) {
    this.rootView = rootView;
    this.textOptionTextView = textOptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching manually keeps the row root as the
    // returned view, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single required child, any failure reports this id.
      id = R.id.textOptionTextView;
      TextView textOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (textOptionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ItemTextOptionBinding((LinearLayout) rootView, textOptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
