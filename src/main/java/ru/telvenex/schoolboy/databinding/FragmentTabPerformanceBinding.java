/*
 * Gives typed access to the views of the fragment_tab_performance layout, so screen code reads
 * fields instead of looking views up by id. Both inflate overloads end in bind, which resolves
 * each view once beneath the root, and the private constructor only stores what bind found. A
 * binding is only ever created when every lookup succeeded; one absent view makes bind throw
 * instead of returning a partially filled object. The root is a CoordinatorLayout, reachable both
 * through getRoot and through the coordinator field.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.nikartm.support.ImageBadgeView;
import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;
import ru.telvenex.schoolboy.ui.performance.widget.AcademicTermTabListView;
import ru.telvenex.schoolboy.ui.performance.widget.AcademicTermTabYearListView;

public final class FragmentTabPerformanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as coordinator, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView academicTermBtn;

  @NonNull
  public final AcademicTermTabListView academicTermTabListView;

  @NonNull
  public final AcademicTermTabYearListView academicTermTabYearListView;

  @NonNull
  public final ViewPager2 academicTermViewPager;

  @NonNull
  public final ViewPager2 academicTermYearViewPager;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollView;

  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the very instance getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView emptyContentScrollView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageBadgeView ringButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTabPerformanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView academicTermBtn,
      @NonNull AcademicTermTabListView academicTermTabListView,
      @NonNull AcademicTermTabYearListView academicTermTabYearListView,
      @NonNull ViewPager2 academicTermViewPager, @NonNull ViewPager2 academicTermYearViewPager,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout content, @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull EmptyContentView contentLoadingErrorView, @NonNull CoordinatorLayout coordinator,
      @NonNull NestedScrollView emptyContentScrollView, @NonNull EmptyContentView emptyContentView,
      @NonNull ImageButton infoButton, @NonNull ProgressBar progressBar,
      @NonNull ImageBadgeView ringButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.academicTermBtn = academicTermBtn;
    this.academicTermTabListView = academicTermTabListView;
    this.academicTermTabYearListView = academicTermTabYearListView;
    this.academicTermViewPager = academicTermViewPager;
    this.academicTermYearViewPager = academicTermYearViewPager;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.contentLoadingErrorView = contentLoadingErrorView;
    this.coordinator = coordinator;
    this.emptyContentScrollView = emptyContentScrollView;
    this.emptyContentView = emptyContentView;
    this.infoButton = infoButton;
    this.progressBar = progressBar;
    this.ringButton = ringButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the root gets no layout params from a container, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentTabPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to create matching
    // layout params and returns the layout's own root; passing true would return parent instead,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_tab_performance, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree matches this layout, not only one made by inflate; rootView
   * must be a CoordinatorLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTabPerformanceBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block, so only the
    // first absent view is reported even when several are missing.
    missingId: {
      id = R.id.academicTermBtn;
      // findChildViewById searches the views beneath rootView, not rootView itself; its generic
      // result is cast to the declared type on assignment, so a view of the wrong class fails here
      // with ClassCastException rather than coming back null.
      MaterialTextView academicTermBtn = ViewBindings.findChildViewById(rootView, id);
      if (academicTermBtn == null) {
        break missingId;
      }

      id = R.id.academicTermTabListView;
      AcademicTermTabListView academicTermTabListView = ViewBindings.findChildViewById(rootView, id);
      if (academicTermTabListView == null) {
        break missingId;
      }

      id = R.id.academicTermTabYearListView;
      AcademicTermTabYearListView academicTermTabYearListView = ViewBindings.findChildViewById(rootView, id);
      if (academicTermTabYearListView == null) {
        break missingId;
      }

      id = R.id.academicTermViewPager;
      ViewPager2 academicTermViewPager = ViewBindings.findChildViewById(rootView, id);
      if (academicTermViewPager == null) {
        break missingId;
      }

      id = R.id.academicTermYearViewPager;
      ViewPager2 academicTermYearViewPager = ViewBindings.findChildViewById(rootView, id);
      if (academicTermYearViewPager == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // No lookup is needed because the root doubles as coordinator; placed here, this cast runs
      // only after the ten earlier views were found, so a root of the wrong type is only noticed
      // once those exist.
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

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ringButton;
      ImageBadgeView ringButton = ViewBindings.findChildViewById(rootView, id);
      if (ringButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and the root cast succeeded; the same root object
      // goes in both as rootView and as coordinator.
      return new FragmentTabPerformanceBinding((CoordinatorLayout) rootView, academicTermBtn,
          academicTermTabListView, academicTermTabYearListView, academicTermViewPager,
          academicTermYearViewPager, appBar, collapsingToolbar, content,
          contentLoadingErrorScrollView, contentLoadingErrorView, coordinator,
          emptyContentScrollView, emptyContentView, infoButton, progressBar, ringButton, toolbar);
    }
    // id still holds the lookup that failed; for example, if ringButton is absent, getResourceName
    // returns a name in package:type/entry form that ends in id/ringButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate or bind unless the caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
