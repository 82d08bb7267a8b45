/*
 * Holds typed references to the views of the fragment_my_achievement_points layout, so callers
 * reach them without doing their own id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up every required view by id, wraps the included skeleton in
 * its own binding, and only then calls the private constructor. Because construction happens only
 * after every lookup succeeds, each public field of a returned object is non-null. A layout edit
 * that drops or renames one of these ids makes bind throw a NullPointerException naming that
 * resource, instead of failing later when the field is used.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.FailedContentView;

/**
 * The root of this layout is a LinearLayout. The coordinator, content and refreshLayout fields are
 * descendants found by id, so none of them is the same object as getRoot().
 */
public final class FragmentMyAchievementPointsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to LinearLayout at
   * the very end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final LinearLayout blockVkUserKnown;

  @NonNull
  public final LinearLayout blockVkUserUnknown;

  @NonNull
  public final TextView buttonGoToAnotherBusiness;

  @NonNull
  public final TextView buttonToActivate;

  @NonNull
  public final VkFastLoginButton buttonVkFastLogin;

  @NonNull
  public final MaterialCardView containerGoToActivatePointsUnauthorized;

  @NonNull
  public final MaterialCardView containerVkIdActive;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView iconNavigationBack;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final FailedContentView loadingErrorView;

  @NonNull
  public final RecyclerView recyclerViewExamplePoints;

  @NonNull
  public final RecyclerView recyclerViewQuestionAnswer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view. bind finds the included layout's root by id and passes it
   * to LayoutSkeletonMyPointsForAchievementsBinding.bind, so callers reach the skeleton's views
   * through this object.
   */
  @NonNull
  public final LayoutSkeletonMyPointsForAchievementsBinding skeleton;

  @NonNull
  public final TextView textBannerActivatePointsDescription;

  @NonNull
  public final TextView textBannerActivatePointsTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalPoints;

  @NonNull
  public final MaterialTextView textTotalPointsTitle;

  @NonNull
  public final TextView textVkUserAgreements;

  @NonNull
  public final View viewEmptySpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument. It just
   * stores each reference in the matching field.
   */
  private FragmentMyAchievementPointsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull LinearLayout blockVkUserKnown,
      @NonNull LinearLayout blockVkUserUnknown, @NonNull TextView buttonGoToAnotherBusiness,
      @NonNull TextView buttonToActivate, @NonNull VkFastLoginButton buttonVkFastLogin,
      @NonNull MaterialCardView containerGoToActivatePointsUnauthorized,
      @NonNull MaterialCardView containerVkIdActive, @NonNull NestedScrollView content,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView iconNavigationBack,
      @NonNull ImageView imagePreview, @NonNull FailedContentView loadingErrorView,
      @NonNull RecyclerView recyclerViewExamplePoints,
      @NonNull RecyclerView recyclerViewQuestionAnswer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LayoutSkeletonMyPointsForAchievementsBinding skeleton,
      @NonNull TextView textBannerActivatePointsDescription,
      @NonNull TextView textBannerActivatePointsTitle, @NonNull TextView textTitle,
      @NonNull TextView textTotalPoints, @NonNull MaterialTextView textTotalPointsTitle,
      @NonNull TextView textVkUserAgreements, @NonNull View viewEmptySpace) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.blockVkUserKnown = blockVkUserKnown;
    this.blockVkUserUnknown = blockVkUserUnknown;
    this.buttonGoToAnotherBusiness = buttonGoToAnotherBusiness;
    this.buttonToActivate = buttonToActivate;
    this.buttonVkFastLogin = buttonVkFastLogin;
    this.containerGoToActivatePointsUnauthorized = containerGoToActivatePointsUnauthorized;
    this.containerVkIdActive = containerVkIdActive;
    this.content = content;
    this.coordinator = coordinator;
    this.iconNavigationBack = iconNavigationBack;
    this.imagePreview = imagePreview;
    this.loadingErrorView = loadingErrorView;
    this.recyclerViewExamplePoints = recyclerViewExamplePoints;
    this.recyclerViewQuestionAnswer = recyclerViewQuestionAnswer;
    this.refreshLayout = refreshLayout;
    this.skeleton = skeleton;
    this.textBannerActivatePointsDescription = textBannerActivatePointsDescription;
    this.textBannerActivatePointsTitle = textBannerActivatePointsTitle;
    this.textTitle = textTitle;
    this.textTotalPoints = textTotalPoints;
    this.textTotalPointsTitle = textTotalPointsTitle;
    this.textVkUserAgreements = textVkUserAgreements;
    this.viewEmptySpace = viewEmptySpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
   * resolved against any container. It is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMyAchievementPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAchievementPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params generated from it.
    // attachToRoot is always false here, so the inflater returns the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_my_achievement_points, parent, false);
    // Attaching by hand after inflation keeps bind working on the layout root; with attachToRoot
    // set to true, inflate would return the parent instead. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root view of this layout. It resolves the required ids in field order and reports
   * only the first one it cannot find.
   */
  @NonNull
  public static FragmentMyAchievementPointsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id holding the id that
    // failed. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.appToolbar;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // Its result is cast to the declared type on assignment, so a view of the wrong class under
      // this id throws a ClassCastException.
      MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.blockVkUserKnown;
      LinearLayout blockVkUserKnown = ViewBindings.findChildViewById(rootView, id);
      if (blockVkUserKnown == null) {
        break missingId;
      }

      id = R.id.blockVkUserUnknown;
      LinearLayout blockVkUserUnknown = ViewBindings.findChildViewById(rootView, id);
      if (blockVkUserUnknown == null) {
        break missingId;
      }

      id = R.id.buttonGoToAnotherBusiness;
      TextView buttonGoToAnotherBusiness = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToAnotherBusiness == null) {
        break missingId;
      }

      id = R.id.buttonToActivate;
      TextView buttonToActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonToActivate == null) {
        break missingId;
      }

      // The resource id is written in snake_case, unlike the field name, so a failure message for
      // this view shows button_vk_fast_login rather than buttonVkFastLogin.
      id = R.id.button_vk_fast_login;
      VkFastLoginButton buttonVkFastLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonVkFastLogin == null) {
        break missingId;
      }

      id = R.id.containerGoToActivatePointsUnauthorized;
      MaterialCardView containerGoToActivatePointsUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (containerGoToActivatePointsUnauthorized == null) {
        break missingId;
      }

      id = R.id.containerVkIdActive;
      MaterialCardView containerVkIdActive = ViewBindings.findChildViewById(rootView, id);
      if (containerVkIdActive == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iconNavigationBack;
      ImageView iconNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (iconNavigationBack == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      FailedContentView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.recyclerViewExamplePoints;
      RecyclerView recyclerViewExamplePoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExamplePoints == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuestionAnswer;
      RecyclerView recyclerViewQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // The included skeleton is looked up as a plain View, because only its root is needed here
      // to build the nested binding.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure raised inside it comes
      // before a missing view later in this list is reported.
      LayoutSkeletonMyPointsForAchievementsBinding binding_skeleton = LayoutSkeletonMyPointsForAchievementsBinding.bind(skeleton);

      id = R.id.textBannerActivatePointsDescription;
      TextView textBannerActivatePointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBannerActivatePointsDescription == null) {
        break missingId;
      }

      id = R.id.textBannerActivatePointsTitle;
      TextView textBannerActivatePointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerActivatePointsTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotalPoints;
      TextView textTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPoints == null) {
        break missingId;
      }

      id = R.id.textTotalPointsTitle;
      MaterialTextView textTotalPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPointsTitle == null) {
        break missingId;
      }

      id = R.id.text_vk_user_agreements;
      TextView textVkUserAgreements = ViewBindings.findChildViewById(rootView, id);
      if (textVkUserAgreements == null) {
        break missingId;
      }

      id = R.id.viewEmptySpace;
      View viewEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptySpace == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes last, so a root of the wrong type only shows up as
      // a ClassCastException after all ids have been found.
      return new FragmentMyAchievementPointsBinding((LinearLayout) rootView, appToolbar,
          blockVkUserKnown, blockVkUserUnknown, buttonGoToAnotherBusiness, buttonToActivate,
          buttonVkFastLogin, containerGoToActivatePointsUnauthorized, containerVkIdActive, content,
          coordinator, iconNavigationBack, imagePreview, loadingErrorView,
          recyclerViewExamplePoints, recyclerViewQuestionAnswer, refreshLayout, binding_skeleton,
          textBannerActivatePointsDescription, textBannerActivatePointsTitle, textTitle,
          textTotalPoints, textTotalPointsTitle, textVkUserAgreements, viewEmptySpace);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // appToolbar produces a name ending in id/appToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means a required view is absent from the layout, not that a null
    // argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
