/*
 * Wraps the inflated mark-history skeleton, whose root is itself the shimmer container, so one
 * ShimmerFrameLayout fills both the private root and the public field. Each inflate overload
 * inflates the layout without attaching it, adds it to the parent by hand if asked, and then hands
 * the view to bind, which casts it and builds the instance.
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
 * ViewBinding для layout_skeleton_mark_history.xml
 * 
 * Корневой View - ShimmerFrameLayout.
 */
public final class LayoutSkeletonMarkHistoryBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Same object as rootView, because bind passes the one cast view for both constructor
     * arguments.
     */
    @NonNull
    public final ShimmerFrameLayout markHistorySkeletonView;

    private LayoutSkeletonMarkHistoryBinding(
            @NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout markHistorySkeletonView) {
        this.rootView = rootView;
        this.markHistorySkeletonView = markHistorySkeletonView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonMarkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonMarkHistoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout parameters, so the view handed
        // to bind is always the layout's own root and never the parent.
        View view = inflater.inflate(R.layout.layout_skeleton_mark_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonMarkHistoryBinding bind(@NonNull View rootView) {
        // A null view fails here with the message "rootView"; a view that is not a
        // ShimmerFrameLayout fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;
        return new LayoutSkeletonMarkHistoryBinding(shimmer, shimmer);
    }
}
