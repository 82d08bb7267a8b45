/*
 * Binds the profile skeleton: a FrameLayout root holding a shimmer container, placeholder views
 * for the photo, name, middle name, grade and school lines, and a FailedContentView. inflate
 * produces the root view and delegates to bind, which resolves each required child by id, throws
 * at the first one absent, and passes the results by position to the private constructor. The root
 * can be reached both through getRoot and through the profileSkeletonView field, which hold the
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
 * ViewBinding для layout_skeleton_profile.xml
 * FrameLayout с ShimmerFrameLayout и FailedContentView
 */
public final class LayoutSkeletonProfileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The placeholder fields are typed as plain View, so only View methods such as visibility
     * changes are available on them without a cast.
     */
    @NonNull
    public final View gradeSkeletonView;

    @NonNull
    public final View middleNameSkeletonView;

    @NonNull
    public final View nameSkeletonView;

    @NonNull
    public final View photoSkeletonView;

    /**
     * FailedContentView - кастомный View с id "profileFailedView"
     */
    @NonNull
    public final FailedContentView profileFailedView;

    @NonNull
    public final ShimmerFrameLayout profileSkeletonShimmer;

    /**
     * Same instance as rootView; bind casts the root once and passes it for both parameters.
     */
    @NonNull
    public final FrameLayout profileSkeletonView;

    @NonNull
    public final View schoolTextView;

    @NonNull
    public final View titleSchoolSkeletonView;

    @NonNull
    public final View typeSchoolSkeletonView;

    private LayoutSkeletonProfileBinding(
            @NonNull FrameLayout rootView,
            @NonNull View gradeSkeletonView,
            @NonNull View middleNameSkeletonView,
            @NonNull View nameSkeletonView,
            @NonNull View photoSkeletonView,
            @NonNull FailedContentView profileFailedView,
            @NonNull ShimmerFrameLayout profileSkeletonShimmer,
            @NonNull FrameLayout profileSkeletonView,
            @NonNull View schoolTextView,
            @NonNull View titleSchoolSkeletonView,
            @NonNull View typeSchoolSkeletonView) {
        this.rootView = rootView;
        this.gradeSkeletonView = gradeSkeletonView;
        this.middleNameSkeletonView = middleNameSkeletonView;
        this.nameSkeletonView = nameSkeletonView;
        this.photoSkeletonView = photoSkeletonView;
        this.profileFailedView = profileFailedView;
        this.profileSkeletonShimmer = profileSkeletonShimmer;
        this.profileSkeletonView = profileSkeletonView;
        this.schoolTextView = schoolTextView;
        this.titleSchoolSkeletonView = titleSchoolSkeletonView;
        this.typeSchoolSkeletonView = typeSchoolSkeletonView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and stays
     * detached.
     */
    @NonNull
    public static LayoutSkeletonProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonProfileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, the parent only supplies layout parameters here. With
        // attachToParent true the view is added afterward, and in both cases bind receives the
        // inflated FrameLayout, not the parent.
        View view = inflater.inflate(R.layout.layout_skeleton_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonProfileBinding bind(@NonNull View rootView) {
        // A single id variable is reassigned before each lookup so that the shared error message
        // names the id that was searched last. Example: if schoolTextView is missing, id holds
        // R.id.schoolTextView and the exception text reports its resource name.
        int id;
        
        // Lookups stop at the first missing id, so a layout that lacks several views reports only
        // the earliest one in this sequence.
        id = R.id.gradeSkeletonView;
        // findChildViewById searches beneath the root and returns null instead of throwing when
        // nothing matches, which is why every lookup is followed by an explicit null check.
        View gradeSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (gradeSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.middleNameSkeletonView;
        View middleNameSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (middleNameSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.nameSkeletonView;
        View nameSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (nameSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.photoSkeletonView;
        View photoSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (photoSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        /** FailedContentView - кастомный View с id "profileFailedView" */
        id = R.id.profileFailedView;
        FailedContentView profileFailedView = (FailedContentView) ViewBindings.findChildViewById(rootView, id);
        if (profileFailedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.profileSkeletonShimmer;
        ShimmerFrameLayout profileSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
        if (profileSkeletonShimmer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is taken by cast rather than looked up by id because the child search does not
        // match the root view itself. A root that is not a FrameLayout throws ClassCastException.
        FrameLayout profileSkeletonView = (FrameLayout) rootView;

        id = R.id.schoolTextView;
        View schoolTextView = ViewBindings.findChildViewById(rootView, id);
        if (schoolTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.titleSchoolSkeletonView;
        View titleSchoolSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (titleSchoolSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.typeSchoolSkeletonView;
        View typeSchoolSkeletonView = ViewBindings.findChildViewById(rootView, id);
        if (typeSchoolSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The arguments are positional and most share the View type, so their order must match the
        // constructor's parameter list exactly; a swap would compile and silently misassign
        // fields. profileSkeletonView appears twice, filling rootView and the field of that name.
        return new LayoutSkeletonProfileBinding(
            profileSkeletonView,
            gradeSkeletonView,
            middleNameSkeletonView,
            nameSkeletonView,
            photoSkeletonView,
            profileFailedView,
            profileSkeletonShimmer,
            profileSkeletonView,
            schoolTextView,
            titleSchoolSkeletonView,
            typeSchoolSkeletonView);
    }
}
