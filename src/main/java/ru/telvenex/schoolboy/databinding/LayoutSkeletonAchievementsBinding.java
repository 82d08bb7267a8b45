/*
 * Binds the layout_skeleton_achievements layout: a FrameLayout root containing one
 * ShimmerFrameLayout. inflate loads R.layout.layout_skeleton_achievements and calls bind. bind
 * looks up the shimmer child, then takes the root itself as achievementSkeletonView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telvenex.schoolboy.R;

public final class LayoutSkeletonAchievementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The child found by ID; the root itself is exposed separately as achievementSkeletonView.
   */
  @NonNull
  public final ShimmerFrameLayout achievementSkeletonShimmer;

  /**
   * Refers to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout achievementSkeletonView;

  private LayoutSkeletonAchievementsBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout achievementSkeletonShimmer,
      @NonNull FrameLayout achievementSkeletonView) {
    this.rootView = rootView;
    this.achievementSkeletonShimmer = achievementSkeletonShimmer;
    this.achievementSkeletonView = achievementSkeletonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root manually. attachToParent may be true only
   * with a non-null parent.
   */
  @NonNull
  public static LayoutSkeletonAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs only one lookup. If achievementSkeletonShimmer is missing, id still holds its ID and
   * the exception names it. Otherwise the root is cast to FrameLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static LayoutSkeletonAchievementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievementSkeletonShimmer;
      ShimmerFrameLayout achievementSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (achievementSkeletonShimmer == null) {
        break missingId;
      }

      FrameLayout achievementSkeletonView = (FrameLayout) rootView;

      return new LayoutSkeletonAchievementsBinding((FrameLayout) rootView,
          achievementSkeletonShimmer, achievementSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
