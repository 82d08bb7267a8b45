/*
 * Binds the estimate screen layout to typed final fields under a CoordinatorLayout root. The
 * fields cover an app bar with a collapsing toolbar and toolbar, a RecyclerView, a
 * SwipeRefreshLayout, a ProgressBar, two NestedScrollView and two EmptyContentView instances. Both
 * inflate overloads end in bind, which resolves the ten child views in declaration order and
 * throws a NullPointerException naming the first one that is absent. An instance therefore exists
 * only with every field set. The coordinator field is the root itself rather than a searched
 * child, so coordinator and getRoot() return the same object.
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

public final class FragmentEstimateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EmptyContentView contentErrorView;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollView;

  /**
   * Holds the same reference as rootView, assigned from the cast of the root in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView emptyContentScrollView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final RecyclerView estimateRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentEstimateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EmptyContentView contentErrorView,
      @NonNull NestedScrollView contentLoadingErrorScrollView, @NonNull CoordinatorLayout coordinator,
      @NonNull NestedScrollView emptyContentScrollView, @NonNull EmptyContentView emptyContentView,
      @NonNull RecyclerView estimateRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentErrorView = contentErrorView;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.coordinator = coordinator;
    this.emptyContentScrollView = emptyContentScrollView;
    this.emptyContentView = emptyContentView;
    this.estimateRecyclerView = estimateRecyclerView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and the explicit
    // addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstimateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appToolbarBar;
      AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentErrorView;
      EmptyContentView contentErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorView == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorScrollView;
      NestedScrollView contentLoadingErrorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorScrollView == null) {
        break missingId;
      }

      // This cast sits between lookups in field order. If contentLoadingErrorScrollView is found
      // but the root is not a CoordinatorLayout, it throws ClassCastException before
      // emptyContentScrollView is checked. A missing earlier view is instead reported first, as a
      // NullPointerException.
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

      id = R.id.estimateRecyclerView;
      // Each lookup's generic result is cast to the declared type, so a view bearing this id but
      // of another class throws ClassCastException instead of breaking out of the block.
      RecyclerView estimateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (estimateRecyclerView == null) {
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

      // Reached only after all ten lookups succeed. The root is cast a second time here, which
      // cannot fail because the same cast already passed above.
      return new FragmentEstimateBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, contentErrorView, contentLoadingErrorScrollView, coordinator,
          emptyContentScrollView, emptyContentView, estimateRecyclerView, progressBar, refreshLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with toolbar the only absent view, id last took R.id.toolbar, so the message
    // names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
