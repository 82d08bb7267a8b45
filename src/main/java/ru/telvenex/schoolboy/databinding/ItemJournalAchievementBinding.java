/*
 * Wraps an inflated item_journal_achievement layout, whose root is a FrameLayout, and exposes its
 * one RecyclerView child. Both inflate overloads inflate without attaching, add the root to the
 * parent by hand if asked, and then pass the root to bind. bind looks up the child by id and
 * either builds the binding or throws, naming the id it could not find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemJournalAchievementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView achievementRecyclerView;

  private ItemJournalAchievementBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView achievementRecyclerView) {
    this.rootView = rootView;
    this.achievementRecyclerView = achievementRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true, parent must not be null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_journal_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalAchievementBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit, with id still holding the
    // resource that was not found.
    missingId: {
      id = R.id.achievementRecyclerView;
      RecyclerView achievementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (achievementRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ItemJournalAchievementBinding((FrameLayout) rootView, achievementRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
