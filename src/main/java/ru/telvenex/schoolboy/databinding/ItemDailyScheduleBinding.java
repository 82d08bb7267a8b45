/*
 * Binds the item_daily_schedule layout, a CardView root wrapping one RecyclerView,
 * lessonsRecyclerView. inflate builds the tree, and bind resolves that list by id or throws with
 * its name.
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

public final class ItemDailyScheduleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView lessonsRecyclerView;

  private ItemDailyScheduleBinding(@NonNull CardView rootView,
      @NonNull RecyclerView lessonsRecyclerView) {
    this.rootView = rootView;
    this.lessonsRecyclerView = lessonsRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the actual attach below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is only one lookup, so a thrown message always carries the resource name of
    // lessonsRecyclerView.
    missingId: {
      id = R.id.lessonsRecyclerView;
      RecyclerView lessonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; another type throws ClassCastException.
      return new ItemDailyScheduleBinding((CardView) rootView, lessonsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
