/*
 * Binds the average-performance layout to typed fields: a coordinator holding a collapsing app bar
 * with a toolbar, a performance list and a scrollable empty-content view. inflate builds the tree
 * from the layout and passes the root to bind. bind resolves each child by id in field order and
 * either returns a fully populated instance or throws, naming the first missing id. coordinator
 * and the private root refer to one view.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentAveragePerformanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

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
   * Reached only from bind once all six lookups succeeded, so the non-null annotations hold.
   */
  private FragmentAveragePerformanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView emptyContentScrollView,
      @NonNull EmptyContentView emptyContentView, @NonNull RecyclerView performanceRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.emptyContentScrollView = emptyContentScrollView;
    this.emptyContentView = emptyContentView;
    this.performanceRecyclerView = performanceRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAveragePerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAveragePerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. addView then
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_average_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAveragePerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On any failed lookup, break exits this block with id naming that view and skips the
    // constructor. For example, when only emptyContentView is missing, the three lookups before it
    // pass and the exception names emptyContentView.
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

      // The root is used directly rather than looked up, so this step leaves id unchanged. It can
      // fail only by ClassCastException for a root that is not a CoordinatorLayout.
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

      return new FragmentAveragePerformanceBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, coordinator, emptyContentScrollView, emptyContentView,
          performanceRecyclerView, toolbar);
    }
    // The full resource name, such as package:id/performanceRecyclerView, makes the message name
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
