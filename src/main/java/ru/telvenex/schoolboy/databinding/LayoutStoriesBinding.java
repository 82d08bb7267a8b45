/*
 * Binds the stories block. inflate adds the layout's content into the given parent and binds that
 * parent, so getRoot returns the container that was passed in. bind resolves four children by id.
 * Two of them are wrapped again by their own binding classes, LayoutEmptyStoriesBinding and
 * LayoutSkeletonStoriesBinding, so their nested views are reached through emptyStories and
 * skeleton.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * ViewBinding для layout_stories.xml
 * 
 * Представляет блок историй с RecyclerView, skeleton состояниями
 * и группой архивных историй.
 */
public final class LayoutStoriesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * A nested binding built from the view with id emptyStories rather than that view itself; its
     * fields come from LayoutEmptyStoriesBinding.bind.
     */
    @NonNull
    public final LayoutEmptyStoriesBinding emptyStories;

    @NonNull
    public final Group groupArchiveStories;

    @NonNull
    public final LayoutSkeletonStoriesBinding skeleton;

    @NonNull
    public final RecyclerView storyRecyclerView;

    private LayoutStoriesBinding(
            @NonNull View rootView,
            @NonNull LayoutEmptyStoriesBinding emptyStories,
            @NonNull Group groupArchiveStories,
            @NonNull LayoutSkeletonStoriesBinding skeleton,
            @NonNull RecyclerView storyRecyclerView) {
        this.rootView = rootView;
        this.emptyStories = emptyStories;
        this.groupArchiveStories = groupArchiveStories;
        this.skeleton = skeleton;
        this.storyRecyclerView = storyRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStoriesBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent and returns the parent, so the parent is
        // required and must end up containing every id that bind looks for.
        inflater.inflate(R.layout.layout_stories, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutStoriesBinding bind(@NonNull View rootView) {
        int id = R.id.emptyStories;
        View emptyStoriesView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStoriesView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        LayoutEmptyStoriesBinding emptyStories = LayoutEmptyStoriesBinding.bind(emptyStoriesView);

        id = R.id.groupArchiveStories;
        // Group is a ConstraintLayout helper that changes the visibility of the views it
        // references as one unit.
        Group groupArchiveStories = ViewBindings.findChildViewById(rootView, id);
        if (groupArchiveStories == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.skeleton;
        View skeletonView = ViewBindings.findChildViewById(rootView, id);
        if (skeletonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // LayoutSkeletonStoriesBinding.bind requires this view to be a FrameLayout with its own
        // children present, so its exceptions can surface from this call.
        LayoutSkeletonStoriesBinding skeleton = LayoutSkeletonStoriesBinding.bind(skeletonView);

        id = R.id.storyRecyclerView;
        RecyclerView storyRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (storyRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new LayoutStoriesBinding(
            rootView,
            emptyStories,
            groupArchiveStories,
            skeleton,
            storyRecyclerView);
    }
}
