/*
 * Binds the profile title block skeleton: a FrameLayout root containing a shimmer container, two
 * placeholder views, and a LinearLayout title block with two real TextViews. inflate builds the
 * view tree and passes its root to bind. bind casts the root, looks up each child by id, throws at
 * the first one missing, and fills the private constructor. The root appears both as rootView and
 * as profileTitleBlockSkeletonView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telvenex.schoolboy.R;

/**
 * ViewBinding для layout_skeleton_profile_title_block.xml
 * 
 * Скелетон для блока профиля с ShimmerFrameLayout внутри.
 */
public final class LayoutSkeletonProfileTitleBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Shares its instance with rootView.
     */
    @NonNull
    public final FrameLayout profileTitleBlockSkeletonView;

    @NonNull
    public final View skeletonSecondaryText;

    @NonNull
    public final View skeletonTitle;

    @NonNull
    public final ShimmerFrameLayout skeletonView;

    /**
     * Unlike the skeleton placeholders, these fields are typed TextView, so text can be set on
     * them without casting.
     */
    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout titleBlock;

    private LayoutSkeletonProfileTitleBlockBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout profileTitleBlockSkeletonView,
            @NonNull View skeletonSecondaryText,
            @NonNull View skeletonTitle,
            @NonNull ShimmerFrameLayout skeletonView,
            @NonNull TextView textSecondary,
            @NonNull TextView textTitle,
            @NonNull LinearLayout titleBlock) {
        this.rootView = rootView;
        this.profileTitleBlockSkeletonView = profileTitleBlockSkeletonView;
        this.skeletonSecondaryText = skeletonSecondaryText;
        this.skeletonTitle = skeletonTitle;
        this.skeletonView = skeletonView;
        this.textSecondary = textSecondary;
        this.textTitle = textTitle;
        this.titleBlock = titleBlock;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSkeletonProfileTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSkeletonProfileTitleBlockBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the parent only contributes layout parameters; the
        // optional addView afterward attaches the view, and bind always gets the FrameLayout root.
        View view = inflater.inflate(R.layout.layout_skeleton_profile_title_block, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSkeletonProfileTitleBlockBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any child id is checked. The root is not searched by id
        // because the child lookup only scans beneath it.
        FrameLayout profileTitleBlockSkeletonView = (FrameLayout) rootView;

        int id = R.id.skeletonSecondaryText;
        View skeletonSecondaryText = ViewBindings.findChildViewById(rootView, id);
        if (skeletonSecondaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.skeletonTitle;
        View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
        if (skeletonTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Here id is assigned inside the call argument, so it already holds R.id.skeletonView when
        // the error message is built; the remaining lookups use the same idiom.
        ShimmerFrameLayout skeletonView = ViewBindings.findChildViewById(rootView, id = R.id.skeletonView);
        if (skeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The explicit cast relies on the found view being a TextView. A view of another type with
        // this id throws ClassCastException instead of the missing-view NullPointerException.
        TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.textSecondary);
        if (textSecondary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.textTitle);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout titleBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id = R.id.titleBlock);
        if (titleBlock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is passed twice, once as rootView and once as profileTitleBlockSkeletonView.
        // The other arguments follow the constructor's parameter order, which matters because two
        // of them share the View type.
        return new LayoutSkeletonProfileTitleBlockBinding(
                profileTitleBlockSkeletonView,
                profileTitleBlockSkeletonView,
                skeletonSecondaryText,
                skeletonTitle,
                skeletonView,
                textSecondary,
                textTitle,
                titleBlock);
    }
}
