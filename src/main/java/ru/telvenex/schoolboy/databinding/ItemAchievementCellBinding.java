/*
 * Binds R.layout.item_achievement_cell: a ConstraintLayout root plus an image view and two text
 * views found by id. The root is also exposed as layoutItemAchievement, so that field and getRoot
 * return the same object. bind takes that field from the root directly instead of searching for
 * it. A missing child raises a NullPointerException naming the first absent id in lookup order.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemAchievementCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableImageView achievementImageView;

  /**
   * The same object as rootView. bind assigns the cast root here instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout layoutItemAchievement;

  @NonNull
  public final TextView textAchievement;

  @NonNull
  public final TextView textCountAchievement;

  /**
   * layoutItemAchievement and rootView arrive as the same reference.
   */
  private ItemAchievementCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView achievementImageView,
      @NonNull ConstraintLayout layoutItemAchievement, @NonNull TextView textAchievement,
      @NonNull TextView textCountAchievement) {
    this.rootView = rootView;
    this.achievementImageView = achievementImageView;
    this.layoutItemAchievement = layoutItemAchievement;
    this.textAchievement = textAchievement;
    this.textCountAchievement = textCountAchievement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achievement_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order achievementImageView, textAchievement, textCountAchievement; the
    // first null ends the block.
    missingId: {
      id = R.id.achievementImageView;
      LoadableImageView achievementImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementImageView == null) {
        break missingId;
      }

      // The root itself is taken here, so this field has no id check and no break, and id keeps
      // achievementImageView's value until the next lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before textAchievement is looked up.
      ConstraintLayout layoutItemAchievement = (ConstraintLayout) rootView;

      id = R.id.textAchievement;
      TextView textAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textAchievement == null) {
        break missingId;
      }

      // Found separately from textAchievement, so each TextView needs its own id in the layout.
      id = R.id.textCountAchievement;
      TextView textCountAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textCountAchievement == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The root is passed twice, as rootView and as
      // layoutItemAchievement.
      return new ItemAchievementCellBinding((ConstraintLayout) rootView, achievementImageView,
          layoutItemAchievement, textAchievement, textCountAchievement);
    }
    // id holds the last id set before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
