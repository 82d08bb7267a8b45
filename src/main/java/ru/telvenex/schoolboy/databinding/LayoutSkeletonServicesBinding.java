/*
 * Binds the services skeleton: a FrameLayout root holding three placeholder views, a shimmer
 * container and a FailedContentView. inflate produces the root and delegates to bind. bind
 * resolves each child by id, throws a NullPointerException naming the first absent id, and builds
 * the binding. The root is exposed both by getRoot and by servicesSkeletonView, which refer to the
 * same object.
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
import ru.telvenex.schoolboy.ui.common.view.FailedContentView;

/**
 * ViewBinding для layout_skeleton_services.xml
 * FrameLayout с ShimmerFrameLayout и FailedContentView
 */
public final class LayoutSkeletonServicesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The three placeholders are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View serviceFirstSkeletonView;

    @NonNull
    public final View serviceSecondSkeletonView;

    @NonNull
    public final View serviceThirdSkeletonView;

    /**
     * FailedContentView - кастомный View с id "servicesFailedView"
     */
    @NonNull
    public final FailedContentView servicesFailedView;

    @NonNull
    public final ShimmerFrameLayout servicesSkeletonShimmer;

    /**
     * Holds the same FrameLayout as rootView, set from the single cast in bind.
     */
    @NonNull
    public final FrameLayout servicesSkeletonView;

    private LayoutSkeletonServicesBinding(
            @NonNull FrameLayout rootView,
            @NonNull View serviceFirstSkeletonView,
            @NonNull View serviceSecondSkeletonView,
            @NonNull View serviceThirdSkeletonView,
            @NonNull FailedContentView servicesFailedView,
            @NonNull ShimmerFrameLayout servicesSkeletonShimmer,
            @NonNull FrameLayout servicesSkeletonView) {
        this.rootView = rootView;
        this.serviceFirstSkeletonView = serviceFirstSkeletonView;
        this.serviceSecondSkeletonView = serviceSecondSkeletonView;
        this.serviceThirdSkeletonView = serviceThirdSkeletonView;
        this.servicesFailedView = servicesFailedView;
        this.servicesSkeletonShimmer = servicesSkeletonShimmer;
        this.servicesSkeletonView = servicesSkeletonView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonServicesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters to the inflation; attaching happens in the
        // explicit addView, so bind always receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.layout_skeleton_services, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonServicesBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so each error message can resolve the name of the
        // id that just failed. Example: a missing servicesSkeletonShimmer yields a message built
        // from R.id.servicesSkeletonShimmer.
        int id;
        
        id = R.id.serviceFirstSkeletonView;
        View serviceFirstSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (serviceFirstSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.serviceSecondSkeletonView;
        View serviceSecondSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (serviceSecondSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.serviceThirdSkeletonView;
        View serviceThirdSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (serviceThirdSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        /** FailedContentView - кастомный View с id "servicesFailedView" */
        id = R.id.servicesFailedView;
        // The generic findChildViewById takes FailedContentView from the assignment, so a view of
        // another type under this id throws ClassCastException here instead of returning null.
        FailedContentView servicesFailedView = ViewBindings.findChildViewById(rootView, id);
        if (servicesFailedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.servicesSkeletonShimmer;
        ShimmerFrameLayout servicesSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
        if (servicesSkeletonShimmer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after every child lookup succeeds, so a missing child is reported
        // before a wrong root type would be.
        FrameLayout servicesSkeletonView = (FrameLayout) rootView;

        // servicesSkeletonView fills both the rootView and servicesSkeletonView parameters. The
        // three View arguments must stay in first, second, third order, because a swap would
        // compile without notice.
        return new LayoutSkeletonServicesBinding(
            servicesSkeletonView,
            serviceFirstSkeletonView,
            serviceSecondSkeletonView,
            serviceThirdSkeletonView,
            servicesFailedView,
            servicesSkeletonShimmer,
            servicesSkeletonView);
    }
}
