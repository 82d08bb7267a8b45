/*
 * Binds the fragment_rating_of_class layout, rooted at a CoordinatorLayout, to typed fields for
 * its app bar, collapsing toolbar, content area, loading-error view, list, text and info button.
 * inflate creates the tree and calls bind. bind looks up every child by ID and builds the object,
 * or throws naming the first missing ID. coordinator is not looked up at all: it is the root
 * itself, so it and getRoot return the same object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentRatingOfClassBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout content;

  /**
   * An EmptyContentView from the app's own UI package. The view under this ID must be that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  /**
   * Always the same instance as rootView, filled by casting the root rather than by an ID search.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rate;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRatingOfClassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout content, @NonNull EmptyContentView contentLoadingErrorView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageButton infoButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rate, @NonNull TextView rateText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.contentLoadingErrorView = contentLoadingErrorView;
    this.coordinator = coordinator;
    this.infoButton = infoButton;
    this.progressBar = progressBar;
    this.rate = rate;
    this.rateText = rateText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingOfClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingOfClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root. parent, if given, only supplies
    // layout parameters until addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_rating_of_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingOfClassBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves it naming the view not found.
    missingId: {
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
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorView;
      EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorView == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is the coordinator. This cast comes
      // before the infoButton lookup, so a root of another class throws ClassCastException before
      // infoButton, progressBar, rate, rateText and toolbar are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.rate;
      RecyclerView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as coordinator, and both
      // are the same object.
      return new FragmentRatingOfClassBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, content, contentLoadingErrorView, coordinator, infoButton,
          progressBar, rate, rateText, toolbar);
    }
    // Reached only through a break. For example, a layout lacking rateText passes the earlier
    // checks and reports rateText's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
