/*
 * Wraps an inflated fragment_subject_performance layout and holds typed references to its app bar,
 * toolbar, list, progress bar and the scroll views and EmptyContentView instances for the error
 * and empty states. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when every lookup
 * succeeds. A binding therefore either has every public field non-null or is never made, because
 * the first absent id ends bind with a NullPointerException that names it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

/**
 * Implementation of {@link ViewBinding} for {@link R.layout#fragment_subject_performance}.
 */
public final class FragmentSubjectPerformanceBinding implements ViewBinding {

    /**
     * The layout's top view. bind also stores this same object in coordinator, and getRoot returns
     * it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appToolbarBar;

    @NonNull
    public final TextView calc;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final NestedScrollView contentLoadingErrorScrollView;

    @NonNull
    public final EmptyContentView contentLoadingErrorView;

    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressBar;

    @NonNull
    public final NestedScrollView contentLoadingProgressBarScrollView;

    /**
     * Not found by id: bind assigns the root view itself here, so this field and rootView point to
     * one CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final NestedScrollView emptyContentScrollView;

    @NonNull
    public final EmptyContentView emptyContentView;

    @NonNull
    public final RecyclerView performanceRecyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which passes views only after checking that each
     * is present; the constructor itself checks nothing.
     */
    private FragmentSubjectPerformanceBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appToolbarBar, @NonNull TextView calc, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView contentLoadingErrorScrollView, @NonNull EmptyContentView contentLoadingErrorView, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull NestedScrollView contentLoadingProgressBarScrollView, @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView emptyContentScrollView, @NonNull EmptyContentView emptyContentView, @NonNull RecyclerView performanceRecyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appToolbarBar = appToolbarBar;
        this.calc = calc;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
        this.contentLoadingErrorView = contentLoadingErrorView;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.contentLoadingProgressBarScrollView = contentLoadingProgressBarScrollView;
        this.coordinator = coordinator;
        this.emptyContentScrollView = emptyContentScrollView;
        this.emptyContentView = emptyContentView;
        this.performanceRecyclerView = performanceRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to the concrete CoordinatorLayout
     * root.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container until it is added somewhere.
     */
    @NonNull
    public static FragmentSubjectPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is then called on
     * it.
     */
    @NonNull
    public static FragmentSubjectPerformanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout root itself; parent, when given,
        // only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_subject_performance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws when a required child is absent, so inflate yields either a complete binding
        // or an exception.
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectPerformanceBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; a failed lookup breaks out with id still set to it, so
        // the message after the block can name that view.
        int id;
        // Each null check breaks out of this block and skips its closing return; only a run where
        // all eleven lookups succeed reaches the constructor.
        missingId: {
            id = R.id.appToolbarBar;
            // The result type is inferred from the variable, so a view with this id but another
            // class throws ClassCastException here rather than giving null. Lookups run in this
            // order, so when several views are absent only the first is reported.
            AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbarBar == null) {
                break missingId;
            }

            id = R.id.calc;
            TextView calc = ViewBindings.findChildViewById(rootView, id);
            if (calc == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.contentLoadingErrorScrollView;
            NestedScrollView contentLoadingErrorScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingErrorScrollView == null) {
                break missingId;
            }

            id = R.id.contentLoadingErrorView;
            EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingErrorView == null) {
                break missingId;
            }

            id = R.id.contentLoadingProgressBar;
            ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.contentLoadingProgressBarScrollView;
            NestedScrollView contentLoadingProgressBarScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgressBarScrollView == null) {
                break missingId;
            }

            // The root is cast, not searched; a root of another class throws ClassCastException,
            // and this step leaves id at the last checked value.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.emptyContentScrollView;
            NestedScrollView emptyContentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (emptyContentScrollView == null) {
                break missingId;
            }

            id = R.id.emptyContentView;
            EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
            if (emptyContentView == null) {
                break missingId;
            }

            id = R.id.performanceRecyclerView;
            RecyclerView performanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (performanceRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast once more for the private field and is the same object as
            // coordinator.
            return new FragmentSubjectPerformanceBinding((CoordinatorLayout) rootView, appToolbarBar,
                    calc, collapsingToolbar, contentLoadingErrorScrollView, contentLoadingErrorView,
                    contentLoadingProgressBar, contentLoadingProgressBarScrollView, coordinator,
                    emptyContentScrollView, emptyContentView, performanceRecyclerView, toolbar);
        }
        // getResourceName gives the full name as package, type and entry; for example, if the calc
        // view is absent, id holds R.id.calc and the text ends in "id/calc".
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so it reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
