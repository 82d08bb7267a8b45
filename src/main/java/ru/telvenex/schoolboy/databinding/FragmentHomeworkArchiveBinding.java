/*
 * Binds the views of the fragment_homework_archive layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up ten child views by ID, takes the
 * root itself as coordinator, and hands everything to the private constructor. The first ID with
 * no view ends binding with a NullPointerException that names it, so a returned binding always has
 * every field set.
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

public final class FragmentHomeworkArchiveBinding implements ViewBinding {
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
   * Not looked up by ID: bind assigns the root view to it, so it is the same object as rootView
   * and as the value of getRoot().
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

  private FragmentHomeworkArchiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull EmptyContentView contentLoadingErrorView, @NonNull CoordinatorLayout coordinator,
      @NonNull EmptyContentView emptyHomeworkView, @NonNull NestedScrollView emptyScrollView,
      @NonNull RecyclerView homeworkRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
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
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so those on the
    // root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater would then return parent rather than the
    // inflated root, and bind must receive the root; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_homework_archive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkArchiveBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id unchanged, landing on the throw
    // below; only a run where all lookups succeed reaches the return.
    missingId: {
      id = R.id.appToolbarBar;
      // findChildViewById is generic, so the cast to AppBarLayout happens on assignment: a view of
      // another class under this ID throws ClassCastException rather than being reported as
      // missing.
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

      // A cast, not a lookup: if the root is not a CoordinatorLayout this throws
      // ClassCastException before the remaining IDs are checked.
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

      return new FragmentHomeworkArchiveBinding((CoordinatorLayout) rootView, appToolbarBar,
          collapsingToolbar, contentLoadingErrorScrollView, contentLoadingErrorView, coordinator,
          emptyHomeworkView, emptyScrollView, homeworkRecyclerView, progressBar, refreshLayout,
          toolbar);
    }
    // IDs are checked in alphabetical order of their names, so with several missing only the first
    // is reported. For example, with only progressBar absent, the seven lookups before it succeed
    // and id stays R.id.progressBar. getResourceName then yields a package-qualified name such as
    // <package>:id/progressBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
