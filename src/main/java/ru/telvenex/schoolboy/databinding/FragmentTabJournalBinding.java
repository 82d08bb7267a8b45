/*
 * Wraps an inflated fragment_tab_journal layout, keeping typed references to its app bar, toolbar,
 * swipe-refresh container, journal list, progress bar and separate scroll views and
 * EmptyContentView instances for the empty and error states. Both inflate overloads produce the
 * tree and pass it to bind. bind checks each required child by id in a fixed order and constructs
 * the binding only once all are present. A missing id ends bind with a NullPointerException naming
 * the first absent view, so no partly filled binding is returned.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

/**
 * Implementation of {@link ViewBinding} for {@link R.layout#fragment_tab_journal}.
 */
public final class FragmentTabJournalBinding implements ViewBinding {

    /**
     * Refers to the same object as coordinator and is what getRoot returns.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appToolbarBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Taken from the root view by a cast in bind, not by id, so it is always the root itself.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final NestedScrollView emptyScrollView;

    @NonNull
    public final EmptyContentView emptyView;

    @NonNull
    public final NestedScrollView errorScrollView;

    @NonNull
    public final EmptyContentView errorView;

    @NonNull
    public final RecyclerView journalRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, and only after all ten id lookups have found their views; no checks
     * are repeated here.
     */
    private FragmentTabJournalBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView emptyScrollView, @NonNull EmptyContentView emptyView, @NonNull NestedScrollView errorScrollView, @NonNull EmptyContentView errorView, @NonNull RecyclerView journalRecyclerView, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appToolbarBar = appToolbarBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.emptyScrollView = emptyScrollView;
        this.emptyView = emptyView;
        this.errorScrollView = errorScrollView;
        this.errorView = errorView;
        this.journalRecyclerView = journalRecyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Gives the root as a CoordinatorLayout, narrowing the View type declared by ViewBinding.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the longer overload with a null parent and false, so the root is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentTabJournalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because parent.addView is called on it.
     */
    @NonNull
    public static FragmentTabJournalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns this layout's root; parent only supplies
        // layout params, and any attaching happens in the next step.
        View root = inflater.inflate(R.layout.fragment_tab_journal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind rejects a tree that lacks any required view, so the result is always a full
        // binding.
        return bind(root);
    }

    @NonNull
    public static FragmentTabJournalBinding bind(@NonNull View rootView) {
        // Updated before each lookup; when a check fails, it keeps the id that was not found for
        // the message below.
        int id;
        // A failed null check leaves this block early, so its final return is reached only when
        // every view was found.
        missingId: {
            id = R.id.appToolbarBar;
            // The view's class comes from the variable's type, so a matching id on the wrong kind
            // of view throws ClassCastException here; with lookups in this order, the first
            // missing view is the one reported.
            AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbarBar == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // A cast of the root rather than a lookup; it throws ClassCastException for a
            // non-CoordinatorLayout root and leaves id unchanged.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.emptyScrollView;
            NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
            if (emptyScrollView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyContentView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorScrollView;
            NestedScrollView errorScrollView = ViewBindings.findChildViewById(rootView, id);
            if (errorScrollView == null) {
                break missingId;
            }

            id = R.id.errorView;
            EmptyContentView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.journalRecyclerView;
            RecyclerView journalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (journalRecyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast again for the private field and is the same instance as
            // coordinator.
            return new FragmentTabJournalBinding((CoordinatorLayout) rootView, appToolbarBar,
                    collapsingToolbar, coordinator, emptyScrollView, emptyView, errorScrollView,
                    errorView, journalRecyclerView, progressBar, refreshLayout, toolbar);
        }
        // For example, if errorView is absent, the four lookups before it succeed, id holds
        // R.id.errorView, and the resolved name ends in "id/errorView".
        String missingId = rootView.getResources().getResourceName(id);
        // Not caught here, so the exception surfaces in the code that called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
