/*
 * Holds typed references to the views of the fragment_notifications layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and passes the root to bind, which resolves each
 * required child by id. bind uses the root itself as the coordinator field and then constructs the
 * binding. If any child id is absent, bind stops at the first one and throws a
 * NullPointerException carrying that id's resource name, so every field of a returned binding is
 * non-null.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * It has the same type as emptyContentView; the two are told apart only by their ids in the
   * layout.
   */
  @NonNull
  public final EmptyContentView contentErrorView;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollView;

  /**
   * This is the same object as rootView and getRoot(), because bind assigns it by casting the root
   * rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView emptyContentScrollView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EmptyContentView contentErrorView,
      @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView emptyContentScrollView,
      @NonNull EmptyContentView emptyContentView, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentErrorView = contentErrorView;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.coordinator = coordinator;
    this.emptyContentScrollView = emptyContentScrollView;
    this.emptyContentView = emptyContentView;
    this.notificationsRecyclerView = notificationsRecyclerView;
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
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, which bind requires; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // With a null parent and attachToParent true, this throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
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

      // The coordinator is the root itself, and findChildViewById never matches the root, so the
      // root is cast instead. id is not updated at this step. A root of another type throws a
      // ClassCastException here, before the later lookups run.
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

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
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

      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, contentErrorView, contentLoadingErrorScrollView, coordinator,
          emptyContentScrollView, emptyContentView, notificationsRecyclerView, progressBar,
          refreshLayout, toolbar);
    }
    // The numeric id is resolved to its full resource name, so the message identifies the missing
    // view, for example a name ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
