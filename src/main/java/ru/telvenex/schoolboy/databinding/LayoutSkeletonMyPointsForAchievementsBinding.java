/*
 * Wraps the achievements points skeleton layout, whose single root view is a ShimmerFrameLayout
 * that also serves as the one public field. The inflate overloads build the view tree detached,
 * optionally add it to a parent, and end in bind. bind only checks for null and casts; it looks up
 * no child ids, so it never fails for a missing child.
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

/**
 * ViewBinding для layout_skeleton_my_points_for_achievements.xml
 * 
 * Корневой View - ShimmerFrameLayout.
 */
public final class LayoutSkeletonMyPointsForAchievementsBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Holds the same instance as rootView, so starting or stopping the shimmer here acts on the
     * whole layout.
     */
    @NonNull
    public final ShimmerFrameLayout myPointsAchievementSkeletonView;

    private LayoutSkeletonMyPointsForAchievementsBinding(
            @NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout myPointsAchievementSkeletonView) {
        this.rootView = rootView;
        this.myPointsAchievementSkeletonView = myPointsAchievementSkeletonView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonMyPointsForAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonMyPointsForAchievementsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, is used only for layout parameters at this point; it gets the view
        // only through the addView call below when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_skeleton_my_points_for_achievements, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonMyPointsForAchievementsBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast is the only type check, so binding any other kind of root throws
        // ClassCastException.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;
        return new LayoutSkeletonMyPointsForAchievementsBinding(shimmer, shimmer);
    }
}
