/*
 * Binds the stories skeleton: a FrameLayout root holding a shimmer container, four story
 * placeholder views and a FailedContentView. inflate produces the root and passes it to bind. bind
 * resolves each child by id, throws a NullPointerException at the first one missing, and fills the
 * private constructor by position. The same FrameLayout is stored as rootView and as
 * storiesSkeletonView, and LayoutStoriesBinding also reuses bind to wrap this layout when it is
 * included there.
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
 * ViewBinding для layout_skeleton_stories.xml
 * FrameLayout с ShimmerFrameLayout и FailedContentView
 */
public final class LayoutSkeletonStoriesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * FailedContentView - кастомный View с id "storiesFailedView"
     */
    @NonNull
    public final FailedContentView storiesFailedView;

    @NonNull
    public final ShimmerFrameLayout storiesSkeletonShimmer;

    /**
     * Same instance as rootView.
     */
    @NonNull
    public final FrameLayout storiesSkeletonView;

    /**
     * The four story placeholders are plain Views, declared in alphabetical order, so Fourth comes
     * between First and Second.
     */
    @NonNull
    public final View storyFirstSkeletonView;

    @NonNull
    public final View storyFourthSkeletonView;

    @NonNull
    public final View storySecondSkeletonView;

    @NonNull
    public final View storyThirdSkeletonView;

    private LayoutSkeletonStoriesBinding(
            @NonNull FrameLayout rootView,
            @NonNull FailedContentView storiesFailedView,
            @NonNull ShimmerFrameLayout storiesSkeletonShimmer,
            @NonNull FrameLayout storiesSkeletonView,
            @NonNull View storyFirstSkeletonView,
            @NonNull View storyFourthSkeletonView,
            @NonNull View storySecondSkeletonView,
            @NonNull View storyThirdSkeletonView) {
        this.rootView = rootView;
        this.storiesFailedView = storiesFailedView;
        this.storiesSkeletonShimmer = storiesSkeletonShimmer;
        this.storiesSkeletonView = storiesSkeletonView;
        this.storyFirstSkeletonView = storyFirstSkeletonView;
        this.storyFourthSkeletonView = storyFourthSkeletonView;
        this.storySecondSkeletonView = storySecondSkeletonView;
        this.storyThirdSkeletonView = storyThirdSkeletonView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonStoriesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout parameters; the explicit addView
        // attaches the view when requested, and bind receives the inflated root.
        View view = inflater.inflate(R.layout.layout_skeleton_stories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonStoriesBinding bind(@NonNull View rootView) {
        // id is reassigned ahead of each lookup and read by the error message, so a failure
        // reports the exact id searched. Only the first missing id is reported, because the method
        // throws there.
        int id;

        /** FailedContentView - кастомный View с id "storiesFailedView" */
        id = R.id.storiesFailedView;
        // The target type comes from the assignment, so a view of another type under this id
        // throws ClassCastException rather than the missing-view exception.
        FailedContentView storiesFailedView = ViewBindings.findChildViewById(rootView, id);
        if (storiesFailedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.storiesSkeletonShimmer;
        ShimmerFrameLayout storiesSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
        if (storiesSkeletonShimmer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast between lookups, so a wrong root type is detected only after the
        // failed-view and shimmer lookups succeed. It is cast rather than found by id because the
        // child search does not include the root.
        FrameLayout storiesSkeletonView = (FrameLayout) rootView;

        id = R.id.storyFirstSkeletonView;
        View storyFirstSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (storyFirstSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Lookups follow alphabetical order, so Fourth is checked before Second and Third; a
        // layout missing both Second and Fourth reports Fourth.
        id = R.id.storyFourthSkeletonView;
        View storyFourthSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (storyFourthSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.storySecondSkeletonView;
        View storySecondSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (storySecondSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.storyThirdSkeletonView;
        View storyThirdSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (storyThirdSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The order mirrors the constructor: storiesSkeletonView fills both rootView and
        // storiesSkeletonView, and the four story Views follow as First, Fourth, Second, Third, so
        // moving one would silently mismatch the fields.
        return new LayoutSkeletonStoriesBinding(
            storiesSkeletonView,
            storiesFailedView,
            storiesSkeletonShimmer,
            storiesSkeletonView,
            storyFirstSkeletonView,
            storyFourthSkeletonView,
            storySecondSkeletonView,
            storyThirdSkeletonView);
    }
}
