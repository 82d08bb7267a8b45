/*
 * Wraps R.layout.item_achievement_category, whose root TextView serves as both getRoot and
 * tabButton. bind null-checks and casts the root and performs no lookup by id.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemAchievementCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabButton;

  /**
   * bind supplies the same object for both parameters.
   */
  private ItemAchievementCategoryBinding(@NonNull TextView rootView, @NonNull TextView tabButton) {
    this.rootView = rootView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes root the TextView itself, which bind requires.
    View root = inflater.inflate(R.layout.item_achievement_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementCategoryBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; a layout with another root class throws
    // ClassCastException.
    TextView tabButton = (TextView) rootView;

    return new ItemAchievementCategoryBinding((TextView) rootView, tabButton);
  }
}
