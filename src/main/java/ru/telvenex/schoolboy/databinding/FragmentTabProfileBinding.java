/*
 * Gives typed access to the views of the fragment_tab_profile layout: the inflate overloads
 * inflate the layout and pass its root to bind, which finds each required view beneath the root
 * and hands them all to the private constructor. Two included sub-layouts are not stored as plain
 * views; each is wrapped in its own LayoutSkeletonProfileTitleBlockBinding, so their inner views
 * are reached through nested fields. The root is a LinearLayout that serves as both getRoot() and
 * the layout field. Any absent view stops bind with an exception naming that view's id, so a
 * binding never holds nulls.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.FailedContentView;
import ru.telvenex.schoolboy.ui.profile.profileTab.AchievementView;
import ru.telvenex.schoolboy.ui.profile.profileTab.ProfileInfoView;
import ru.telvenex.schoolboy.ui.profile.profileTab.ServicesView;
import ru.telvenex.schoolboy.ui.profile.profileTab.StoriesView;

public final class FragmentTabProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AchievementView achievementsView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final AppCompatImageButton btnSettingsMore;

  @NonNull
  public final NestedScrollView eduTatarContent;

  @NonNull
  public final TextView eduTatarNameTextView;

  @NonNull
  public final LinearLayout eduTatarProfileFioBlock;

  @NonNull
  public final CircleImageView eduTatarProfileImageView;

  /**
   * Not found by id: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FailedContentView loadingErrorView;

  @NonNull
  public final ProfileInfoView profileInfoView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ServicesView servicesView;

  /**
   * Holds a binding of an included block, not a View, so the block's root and children are reached
   * through that binding's own members.
   */
  @NonNull
  public final LayoutSkeletonProfileTitleBlockBinding skeletonProfileTitleAchievementsBlock;

  @NonNull
  public final LayoutSkeletonProfileTitleBlockBinding skeletonProfileTitleServicesBlock;

  @NonNull
  public final StoriesView storiesView;

  private FragmentTabProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AchievementView achievementsView, @NonNull MaterialToolbar appBar,
      @NonNull AppCompatImageButton btnSettingsMore, @NonNull NestedScrollView eduTatarContent,
      @NonNull TextView eduTatarNameTextView, @NonNull LinearLayout eduTatarProfileFioBlock,
      @NonNull CircleImageView eduTatarProfileImageView, @NonNull LinearLayout layout,
      @NonNull FailedContentView loadingErrorView, @NonNull ProfileInfoView profileInfoView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ServicesView servicesView,
      @NonNull LayoutSkeletonProfileTitleBlockBinding skeletonProfileTitleAchievementsBlock,
      @NonNull LayoutSkeletonProfileTitleBlockBinding skeletonProfileTitleServicesBlock,
      @NonNull StoriesView storiesView) {
    this.rootView = rootView;
    this.achievementsView = achievementsView;
    this.appBar = appBar;
    this.btnSettingsMore = btnSettingsMore;
    this.eduTatarContent = eduTatarContent;
    this.eduTatarNameTextView = eduTatarNameTextView;
    this.eduTatarProfileFioBlock = eduTatarProfileFioBlock;
    this.eduTatarProfileImageView = eduTatarProfileImageView;
    this.layout = layout;
    this.loadingErrorView = loadingErrorView;
    this.profileInfoView = profileInfoView;
    this.refreshLayout = refreshLayout;
    this.servicesView = servicesView;
    this.skeletonProfileTitleAchievementsBlock = skeletonProfileTitleAchievementsBlock;
    this.skeletonProfileTitleServicesBlock = skeletonProfileTitleServicesBlock;
    this.storiesView = storiesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no container layout params; the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentTabProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the returned view is
    // the layout's own root, which is what bind expects to search.
    View root = inflater.inflate(R.layout.fragment_tab_profile, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree matches this layout; rootView must be a LinearLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTabProfileBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in field order, and the first null ends the block, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.achievementsView;
      AchievementView achievementsView = ViewBindings.findChildViewById(rootView, id);
      if (achievementsView == null) {
        break missingId;
      }

      id = R.id.appBar;
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSettingsMore;
      AppCompatImageButton btnSettingsMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsMore == null) {
        break missingId;
      }

      id = R.id.eduTatarContent;
      NestedScrollView eduTatarContent = ViewBindings.findChildViewById(rootView, id);
      if (eduTatarContent == null) {
        break missingId;
      }

      id = R.id.eduTatarNameTextView;
      // The declared type is TextView, so any TextView subclass placed under this id in the layout
      // passes the cast.
      TextView eduTatarNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eduTatarNameTextView == null) {
        break missingId;
      }

      id = R.id.eduTatarProfileFioBlock;
      LinearLayout eduTatarProfileFioBlock = ViewBindings.findChildViewById(rootView, id);
      if (eduTatarProfileFioBlock == null) {
        break missingId;
      }

      id = R.id.eduTatarProfileImageView;
      CircleImageView eduTatarProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (eduTatarProfileImageView == null) {
        break missingId;
      }

      // The root doubles as layout; this cast runs only after the seven earlier lookups have
      // succeeded.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.loadingErrorView;
      FailedContentView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.profileInfoView;
      ProfileInfoView profileInfoView = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.servicesView;
      ServicesView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      id = R.id.skeletonProfileTitleAchievementsBlock;
      // Looked up as a plain View because only the included block's root is needed here; its
      // concrete class is left to the nested binding.
      View skeletonProfileTitleAchievementsBlock = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfileTitleAchievementsBlock == null) {
        break missingId;
      }
      // The included block's inner views are resolved by that class's bind, starting from this
      // view, before any later lookup runs.
      LayoutSkeletonProfileTitleBlockBinding binding_skeletonProfileTitleAchievementsBlock = LayoutSkeletonProfileTitleBlockBinding.bind(skeletonProfileTitleAchievementsBlock);

      id = R.id.skeletonProfileTitleServicesBlock;
      // The same included layout appears a second time under a different id; since each nested
      // bind searches only beneath its own block, inner views that share ids resolve separately in
      // each block.
      View skeletonProfileTitleServicesBlock = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfileTitleServicesBlock == null) {
        break missingId;
      }
      LayoutSkeletonProfileTitleBlockBinding binding_skeletonProfileTitleServicesBlock = LayoutSkeletonProfileTitleBlockBinding.bind(skeletonProfileTitleServicesBlock);

      id = R.id.storiesView;
      StoriesView storiesView = ViewBindings.findChildViewById(rootView, id);
      if (storiesView == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups, including the two included roots, and the root
      // cast succeeded; the same root object goes in both as rootView and as layout.
      return new FragmentTabProfileBinding((LinearLayout) rootView, achievementsView, appBar,
          btnSettingsMore, eduTatarContent, eduTatarNameTextView, eduTatarProfileFioBlock,
          eduTatarProfileImageView, layout, loadingErrorView, profileInfoView, refreshLayout,
          servicesView, binding_skeletonProfileTitleAchievementsBlock,
          binding_skeletonProfileTitleServicesBlock, storiesView);
    }
    // id still holds the lookup that failed; for example, if storiesView is absent, the name comes
    // back in package:type/entry form ending in id/storiesView.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate or bind unless the caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
