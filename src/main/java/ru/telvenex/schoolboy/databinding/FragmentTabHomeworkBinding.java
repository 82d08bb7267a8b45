/*
 * Wraps an inflated fragment_tab_homework layout, holding typed references to its app bar,
 * toolbar, pull-to-refresh container, list, progress bar and the EmptyContentView and scroll views
 * for error and empty states. The inflate overloads create the tree and hand it to bind, which
 * resolves each required child by id in a set order and builds the binding only if every view is
 * found. A binding with a null field cannot exist: the first missing id stops bind with a
 * NullPointerException carrying that id's resource name.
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
 * Implementation of {@link ViewBinding} for {@link R.layout#fragment_tab_homework}.
 */
public final class FragmentTabHomeworkBinding implements ViewBinding {

    /**
     * Same object as coordinator; getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appToolbarBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final NestedScrollView contentLoadingErrorScrollView;

    @NonNull
    public final EmptyContentView contentLoadingErrorView;

    /**
     * bind fills this from the root view by a cast, not an id lookup, so it always equals
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final EmptyContentView emptyHomeworkView;

    @NonNull
    public final NestedScrollView emptyScrollView;

    @NonNull
    public final RecyclerView homeworkRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Reached only from bind after all ten id lookups succeed; it stores its arguments without
     * checking them.
     */
    private FragmentTabHomeworkBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView contentLoadingErrorScrollView, @NonNull EmptyContentView contentLoadingErrorView, @NonNull CoordinatorLayout coordinator, @NonNull EmptyContentView emptyHomeworkView, @NonNull NestedScrollView emptyScrollView, @NonNull RecyclerView homeworkRecyclerView, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appToolbarBar = appToolbarBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
        this.contentLoadingErrorView = contentLoadingErrorView;
        this.coordinator = coordinator;
        this.emptyHomeworkView = emptyHomeworkView;
        this.emptyScrollView = emptyScrollView;
        this.homeworkRecyclerView = homeworkRecyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root typed as CoordinatorLayout instead of the plain View the interface
     * declares.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing no parent and false, leaving the root unattached and without container
     * layout params.
     */
    @NonNull
    public static FragmentTabHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent fails at parent.addView below.
     */
    @NonNull
    public static FragmentTabHomeworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout root rather than the
        // parent; attaching, when asked for, is done by the addView call that follows.
        View root = inflater.inflate(R.layout.fragment_tab_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view makes bind throw, so this returns only a fully populated
        // binding.
        return bind(root);
    }

    @NonNull
    public static FragmentTabHomeworkBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        // Every failed null check breaks out of this block, skipping its return and falling
        // through to the throw after it.
        missingId: {
            id = R.id.appToolbarBar;
            // The generic result type follows the variable, so a view with this id but an
            // unexpected class throws ClassCastException instead of yielding null; since lookups
            // go in this order, only the first absent view is reported.
            AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbarBar == null) {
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

            // A cast of the root, not a search; it throws ClassCastException if the root is
            // another class and does not change id.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.emptyHomeworkView;
            EmptyContentView emptyHomeworkView = ViewBindings.findChildViewById(rootView, id);
            if (emptyHomeworkView == null) {
                break missingId;
            }

            id = R.id.emptyScrollView;
            NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
            if (emptyScrollView == null) {
                break missingId;
            }

            id = R.id.homeworkRecyclerView;
            RecyclerView homeworkRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeworkRecyclerView == null) {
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

            // The root is cast again for the private field and is the same instance passed as
            // coordinator.
            return new FragmentTabHomeworkBinding((CoordinatorLayout) rootView, appToolbarBar,
                    collapsingToolbar, contentLoadingErrorScrollView, contentLoadingErrorView,
                    coordinator, emptyHomeworkView, emptyScrollView, homeworkRecyclerView,
                    progressBar, refreshLayout, toolbar);
        }
        // For example, if refreshLayout is absent, the seven lookups before it succeed, id holds
        // R.id.refreshLayout, and getResourceName returns the full name ending in
        // "id/refreshLayout".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is not caught here and propagates to the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
