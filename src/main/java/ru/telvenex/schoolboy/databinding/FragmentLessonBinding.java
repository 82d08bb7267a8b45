/*
 * Binds the fragment_lesson layout, rooted at a CoordinatorLayout, to typed fields for its app
 * bar, toolbars, progress bar, list and error views. inflate produces the tree and passes its root
 * to bind. bind resolves seven children by id and reuses the root itself as coordinator, so
 * getRoot and coordinator return the same object. Binding stops at the first missing id with a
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentLessonBinding implements ViewBinding {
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
   * Not a separate child: bind fills this with the root view, so it has no lookup and can never be
   * the id reported as missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Receives the root twice, once as rootView and once as coordinator, and bind always passes the
   * same object for both.
   */
  private FragmentLessonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EmptyContentView contentErrorView,
      @NonNull NestedScrollView contentLoadingErrorScrollView, @NonNull CoordinatorLayout coordinator,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentErrorView = contentErrorView;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs. Attachment, when requested, is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_lesson, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in a fixed order, and only the first missing id is reported. If appToolbarBar
      // and recyclerView are both absent, the message names appToolbarBar.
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

      // The root needs no lookup. This cast throws ClassCastException if the root is not a
      // CoordinatorLayout, which happens after the four lookups above pass but before the three
      // below run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the identical cast above has
      // already succeeded.
      return new FragmentLessonBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, contentErrorView, contentLoadingErrorScrollView, coordinator,
          progressBar, recyclerView, toolbar);
    }
    // Taking the coordinator does not assign id, so if progressBar is missing, id holds
    // R.id.progressBar and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
