/*
 * Maps the achievement-sharing layout, whose root is a LinearLayout, to typed fields for the views
 * it needs. inflate creates the layout and calls bind, which looks up nine child views by resource
 * ID in a fixed order. It also takes coordinator directly from the root, then either constructs
 * the binding or throws with the first missing ID's resource name.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

/**
 * Only bind creates instances, and it returns one only when every child was found, so no public
 * field is null.
 */
public final class FragmentAchievementShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView buttonShareAchievement;

  @NonNull
  public final LinearLayout cardShare;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the root returned by getRoot, because bind fills it by casting rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final TextView countUnlockedAchievement;

  @NonNull
  public final TextView dateUnlockedAchievement;

  @NonNull
  public final LoadableImageView imageAchievement;

  @NonNull
  public final TextView titleAchievement;

  private FragmentAchievementShareBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull TextView btnClose,
      @NonNull TextView buttonShareAchievement, @NonNull LinearLayout cardShare,
      @NonNull FrameLayout container, @NonNull LinearLayout coordinator,
      @NonNull TextView countUnlockedAchievement, @NonNull TextView dateUnlockedAchievement,
      @NonNull LoadableImageView imageAchievement, @NonNull TextView titleAchievement) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnClose = btnClose;
    this.buttonShareAchievement = buttonShareAchievement;
    this.cardShare = cardShare;
    this.container = container;
    this.coordinator = coordinator;
    this.countUnlockedAchievement = countUnlockedAchievement;
    this.dateUnlockedAchievement = dateUnlockedAchievement;
    this.imageAchievement = imageAchievement;
    this.titleAchievement = titleAchievement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params but defers attachment, so the root passed to bind is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_achievement_share, parent, false);
    // parent has to be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementShareBinding bind(@NonNull View rootView) {
    // Outside the labeled block so the ID of a failed lookup is still available after the break.
    int id;
    missingId: {
      // Each ID is recorded before its lookup, and the first null result exits the block. If
      // btnClose and titleAchievement were both missing, btnClose would be reported.
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.buttonShareAchievement;
      TextView buttonShareAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareAchievement == null) {
        break missingId;
      }

      id = R.id.cardShare;
      LinearLayout cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The child search never matches the root, so coordinator comes from a cast. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout coordinator = (LinearLayout) rootView;

      id = R.id.countUnlockedAchievement;
      TextView countUnlockedAchievement = ViewBindings.findChildViewById(rootView, id);
      if (countUnlockedAchievement == null) {
        break missingId;
      }

      id = R.id.dateUnlockedAchievement;
      TextView dateUnlockedAchievement = ViewBindings.findChildViewById(rootView, id);
      if (dateUnlockedAchievement == null) {
        break missingId;
      }

      id = R.id.imageAchievement;
      LoadableImageView imageAchievement = ViewBindings.findChildViewById(rootView, id);
      if (imageAchievement == null) {
        break missingId;
      }

      id = R.id.titleAchievement;
      TextView titleAchievement = ViewBindings.findChildViewById(rootView, id);
      if (titleAchievement == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast again for rootView, so
      // rootView and coordinator are one object.
      return new FragmentAchievementShareBinding((LinearLayout) rootView, appToolbar, btnClose,
          buttonShareAchievement, cardShare, container, coordinator, countUnlockedAchievement,
          dateUnlockedAchievement, imageAchievement, titleAchievement);
    }
    // Turns the saved numeric ID into a package:id/entry name so the thrown message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
