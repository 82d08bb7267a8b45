/*
 * Gives typed access to the item_group_achievements layout: a LinearLayout root holding a
 * RecyclerView and a TextView. inflate creates the view tree, optionally adds it to parent, and
 * calls bind. bind resolves both children by ID in order and fails with a NullPointerException
 * naming the first one that is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemGroupAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView achievementsRecyclerView;

  @NonNull
  public final TextView titleCategory;

  private ItemGroupAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView achievementsRecyclerView, @NonNull TextView titleCategory) {
    this.rootView = rootView;
    this.achievementsRecyclerView = achievementsRecyclerView;
    this.titleCategory = titleCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout parameters. The add happens
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAchievementsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both children are missing, the message names
      // achievementsRecyclerView, because the break happens before titleCategory is tried.
      id = R.id.achievementsRecyclerView;
      RecyclerView achievementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (achievementsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemGroupAchievementsBinding((LinearLayout) rootView, achievementsRecyclerView,
          titleCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
