/*
 * Binds the archive-story layout to typed fields: a coordinator with a collapsing app bar and
 * toolbar, a refresh layout, two lists, a progress bar and a scrollable error view. inflate builds
 * the tree from the layout resource and passes its root to bind. bind looks up each child by id,
 * stops at the first one missing, and otherwise passes everything to the private constructor. The
 * object holds only these references, and coordinator and the private root are the same view.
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

public final class FragmentArchiveStoryBinding implements ViewBinding {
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

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * storyCategory and storyRecyclerView are both RecyclerViews, each found by its own id.
   */
  @NonNull
  public final RecyclerView storyCategory;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentArchiveStoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull EmptyContentView contentLoadingErrorView, @NonNull CoordinatorLayout coordinator,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView storyCategory, @NonNull RecyclerView storyRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.contentLoadingErrorView = contentLoadingErrorView;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.storyCategory = storyCategory;
    this.storyRecyclerView = storyRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than the parent, which
    // bind needs; the parent, if any, only lends layout params. attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_archive_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the view that was not found and jumps past the constructor to
    // the exception. For example, with only toolbar missing, every earlier lookup succeeds and the
    // message names toolbar.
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

      // No lookup happens here: the root itself serves as coordinator, id is not updated, and this
      // step cannot break out of the block.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.storyCategory;
      RecyclerView storyCategory = ViewBindings.findChildViewById(rootView, id);
      if (storyCategory == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast repeats the one made for coordinator, so a root of another type would already
      // have thrown ClassCastException there.
      return new FragmentArchiveStoryBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, contentLoadingErrorScrollView, contentLoadingErrorView, coordinator,
          progressBar, refreshLayout, storyCategory, storyRecyclerView, toolbar);
    }
    // getResourceName gives the full name, for example package:id/toolbar, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
