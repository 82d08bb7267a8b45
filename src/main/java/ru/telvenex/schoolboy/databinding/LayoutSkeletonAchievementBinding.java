/*
 * Binds the layout_skeleton_achievement layout, whose root is a ShimmerFrameLayout and which has
 * no children looked up by ID. inflate loads R.layout.layout_skeleton_achievement, and bind simply
 * casts the root.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSkeletonAchievementBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ShimmerFrameLayout achievementSkeletonView;

  private LayoutSkeletonAchievementBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout achievementSkeletonView) {
    this.rootView = rootView;
    this.achievementSkeletonView = achievementSkeletonView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. attachToParent true needs a
   * non-null parent for addView.
   */
  @NonNull
  public static LayoutSkeletonAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAchievementBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what rejects a null root, throwing
    // NullPointerException with the message "rootView". A root of another type fails at the cast
    // with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    ShimmerFrameLayout achievementSkeletonView = (ShimmerFrameLayout) rootView;

    return new LayoutSkeletonAchievementBinding((ShimmerFrameLayout) rootView,
        achievementSkeletonView);
  }
}
