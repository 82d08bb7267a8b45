/*
 * Binds the story pager layout. inflate loads fragment_tab_story_view_pager and passes its root to
 * bind, which resolves five children by id and hands them, with the root, to the private
 * constructor. A missing child ends in a NullPointerException that names its id; otherwise every
 * field refers into the one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentTabStoryViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching, so the
   * outermost ConstraintLayout is also exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout ConstraintStory;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final ImageButton closeButtonImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EmptyContentView loadingErrorView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabStoryViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintStory, @NonNull LinearLayout closeButton,
      @NonNull ImageButton closeButtonImage, @NonNull ProgressBar loading,
      @NonNull EmptyContentView loadingErrorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ConstraintStory = ConstraintStory;
    this.closeButton = closeButton;
    this.closeButtonImage = closeButtonImage;
    this.loading = loading;
    this.loadingErrorView = loadingErrorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStoryViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStoryViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tab_story_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStoryViewPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Cast without a lookup, since the root is this view; if the root is not a ConstraintLayout,
      // ClassCastException is thrown before any child is checked.
      ConstraintLayout ConstraintStory = (ConstraintLayout) rootView;

      id = R.id.closeButton;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonImage;
      ImageButton closeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      EmptyContentView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ConstraintStory.
      return new FragmentTabStoryViewPagerBinding((ConstraintLayout) rootView, ConstraintStory,
          closeButton, closeButtonImage, loading, loadingErrorView, viewPager);
    }
    // The id from the last assignment before the break is named here; for example, R.id.loading is
    // reported if closeButton and closeButtonImage were found but loading was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
