/*
 * Binds the item_options_settings layout, a CardView root that must contain a RecyclerView with ID
 * optionsRecyclerView. inflate loads the layout and calls bind. bind finds the list by ID, casts
 * the root and returns the holder, or throws naming the missing ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemOptionsSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Located by ID beneath the card, and bind guarantees it is non-null.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  private ItemOptionsSettingsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_options_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root other than a CardView fails here with
      // ClassCastException rather than with the missing-view message.
      return new ItemOptionsSettingsBinding((CardView) rootView, optionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
