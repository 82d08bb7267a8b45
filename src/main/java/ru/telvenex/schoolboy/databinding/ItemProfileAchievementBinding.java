/*
 * Binds the item_profile_achievement layout, which consists of a single LoadableImageView root.
 * That root is exposed through getRoot and as layoutItemProfileAchievement, so both are the same
 * object. inflate passes the loaded view to bind, which only null-checks and casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemProfileAchievementBinding implements ViewBinding {
  @NonNull
  private final LoadableImageView rootView;

  @NonNull
  public final LoadableImageView layoutItemProfileAchievement;

  private ItemProfileAchievementBinding(@NonNull LoadableImageView rootView,
      @NonNull LoadableImageView layoutItemProfileAchievement) {
    this.rootView = rootView;
    this.layoutItemProfileAchievement = layoutItemProfileAchievement;
  }

  @Override
  @NonNull
  public LoadableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAchievementBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null, and without this check the binding would hold
    // null in its @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    LoadableImageView layoutItemProfileAchievement = (LoadableImageView) rootView;

    return new ItemProfileAchievementBinding((LoadableImageView) rootView,
        layoutItemProfileAchievement);
  }
}
