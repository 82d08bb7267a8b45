/*
 * Maps the achievement-details layout, whose root is a RelativeLayout, to one typed field per view
 * it needs. Both inflate overloads inflate that layout and then call bind, and callers holding an
 * already inflated root can call bind directly. bind looks up each required child by resource ID
 * in a fixed order. If one is absent it stops there and throws, naming that ID; otherwise it
 * passes every view to the private constructor. The object only holds references to views inside
 * the root it was built from.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

/**
 * Instances can only come from bind, so every public field is non-null. The fields are final, so
 * inflating the layout again needs a new binding.
 */
public final class FragmentAchievementDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind also stores this same object in coordinator.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final CardView blockDescriptionAchievement;

  @NonNull
  public final CardView blockLastReceiptAchievement;

  @NonNull
  public final MaterialTextView buttonMyPoints;

  @NonNull
  public final TextView buttonShareAchievement;

  @NonNull
  public final FrameLayout container;

  /**
   * Not found by lookup: bind fills it by casting the root, so it and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final LoadableImageView imagePreview;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout textBlock;

  @NonNull
  public final TextView textCountAchievement;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textForThisRewardYouReceive;

  @NonNull
  public final TextView textLastReceiptAchievement;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPointsReward;

  @NonNull
  public final TextView textSecondTitle;

  @NonNull
  public final View viewEmptyBottom;

  private FragmentAchievementDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appBarTitle, @NonNull MaterialToolbar appToolbar,
      @NonNull CardView blockDescriptionAchievement,
      @NonNull CardView blockLastReceiptAchievement, @NonNull MaterialTextView buttonMyPoints,
      @NonNull TextView buttonShareAchievement, @NonNull FrameLayout container,
      @NonNull RelativeLayout coordinator, @NonNull LoadableImageView imagePreview,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout textBlock,
      @NonNull TextView textCountAchievement, @NonNull TextView textDescription,
      @NonNull TextView textForThisRewardYouReceive, @NonNull TextView textLastReceiptAchievement,
      @NonNull TextView textName, @NonNull TextView textPointsReward,
      @NonNull TextView textSecondTitle, @NonNull View viewEmptyBottom) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appToolbar = appToolbar;
    this.blockDescriptionAchievement = blockDescriptionAchievement;
    this.blockLastReceiptAchievement = blockLastReceiptAchievement;
    this.buttonMyPoints = buttonMyPoints;
    this.buttonShareAchievement = buttonShareAchievement;
    this.container = container;
    this.coordinator = coordinator;
    this.imagePreview = imagePreview;
    this.nestedScrollView = nestedScrollView;
    this.textBlock = textBlock;
    this.textCountAchievement = textCountAchievement;
    this.textDescription = textDescription;
    this.textForThisRewardYouReceive = textForThisRewardYouReceive;
    this.textLastReceiptAchievement = textLastReceiptAchievement;
    this.textName = textName;
    this.textPointsReward = textPointsReward;
    this.textSecondTitle = textSecondTitle;
    this.viewEmptyBottom = viewEmptyBottom;
  }

  /**
   * Returns the root typed as RelativeLayout rather than plain View, so callers need no cast to
   * use it as a layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_* attributes on the root are not turned into layout
   * params; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // leaving attachment to the next step. bind then receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_achievement_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Each step sets id before its lookup so the error names exactly this view. Lookups run in
      // this fixed order and the first failure wins: if textDescription and textName were both
      // absent, textDescription would be reported.
      id = R.id.appBarTitle;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing when no match exists.
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.blockDescriptionAchievement;
      CardView blockDescriptionAchievement = ViewBindings.findChildViewById(rootView, id);
      if (blockDescriptionAchievement == null) {
        break missingId;
      }

      id = R.id.blockLastReceiptAchievement;
      CardView blockLastReceiptAchievement = ViewBindings.findChildViewById(rootView, id);
      if (blockLastReceiptAchievement == null) {
        break missingId;
      }

      id = R.id.buttonMyPoints;
      MaterialTextView buttonMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyPoints == null) {
        break missingId;
      }

      id = R.id.buttonShareAchievement;
      TextView buttonShareAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareAchievement == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is never matched by the child search, so coordinator comes from a cast. A root
      // that is not a RelativeLayout throws ClassCastException here rather than the missing-ID
      // error.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.imagePreview;
      LoadableImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textBlock;
      LinearLayout textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.textCountAchievement;
      TextView textCountAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textCountAchievement == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textForThisRewardYouReceive;
      TextView textForThisRewardYouReceive = ViewBindings.findChildViewById(rootView, id);
      if (textForThisRewardYouReceive == null) {
        break missingId;
      }

      id = R.id.textLastReceiptAchievement;
      TextView textLastReceiptAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textLastReceiptAchievement == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPointsReward;
      TextView textPointsReward = ViewBindings.findChildViewById(rootView, id);
      if (textPointsReward == null) {
        break missingId;
      }

      id = R.id.textSecondTitle;
      TextView textSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSecondTitle == null) {
        break missingId;
      }

      id = R.id.viewEmptyBottom;
      View viewEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBottom == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again for the rootView field,
      // giving the same object as coordinator.
      return new FragmentAchievementDetailsBinding((RelativeLayout) rootView, appBarTitle,
          appToolbar, blockDescriptionAchievement, blockLastReceiptAchievement, buttonMyPoints,
          buttonShareAchievement, container, coordinator, imagePreview, nestedScrollView, textBlock,
          textCountAchievement, textDescription, textForThisRewardYouReceive,
          textLastReceiptAchievement, textName, textPointsReward, textSecondTitle,
          viewEmptyBottom);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:id/entry, for example one ending in id/textName.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a layout that lacks a required view
    // can be traced straight to the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
