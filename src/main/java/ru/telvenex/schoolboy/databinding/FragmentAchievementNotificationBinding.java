/*
 * Maps the new-achievement notification layout, whose root is a ConstraintLayout, to one typed
 * field per required child view. The inflate overloads inflate the layout and call bind, which
 * resolves eleven child views by resource ID in a fixed order. It either builds the binding from
 * all of them or throws with the name of the first ID it could not find. No field aliases the
 * root, so callers reach it only through getRoot.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

/**
 * Built only by bind after every lookup has succeeded, so each public field is non-null for the
 * binding's lifetime.
 */
public final class FragmentAchievementNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final TextView buttonViewLaterAchievement;

  @NonNull
  public final TextView buttonWatchAchievement;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The lookup result is assigned to a LinearLayout variable. If the view with this ID is of
   * another type, bind throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final LoadableImageView imagePreview;

  @NonNull
  public final TextView textCountNewAchievement;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAchievementNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull TextView buttonViewLaterAchievement,
      @NonNull TextView buttonWatchAchievement, @NonNull LinearLayout buttonsBlock,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout frameLayout,
      @NonNull LoadableImageView imagePreview, @NonNull TextView textCountNewAchievement,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.buttonViewLaterAchievement = buttonViewLaterAchievement;
    this.buttonWatchAchievement = buttonWatchAchievement;
    this.buttonsBlock = buttonsBlock;
    this.collapsingToolbar = collapsingToolbar;
    this.frameLayout = frameLayout;
    this.imagePreview = imagePreview;
    this.textCountNewAchievement = textCountNewAchievement;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building layout params; attachment is left to
    // the next step, so bind gets the layout root itself.
    View root = inflater.inflate(R.layout.fragment_achievement_notification, parent, false);
    // A null parent with attachToParent true fails at addView, so callers must pair true with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementNotificationBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // The ID is stored before each lookup, and the first null result ends the block. For
      // example, with both toolbar and textTitle missing, only textTitle is reported because it is
      // checked earlier.
      id = R.id.appToolbarBar;
      // The search covers the root's descendants only and yields null, not an exception, when the
      // ID is absent.
      AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarBar == null) {
        break missingId;
      }

      id = R.id.buttonViewLaterAchievement;
      TextView buttonViewLaterAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewLaterAchievement == null) {
        break missingId;
      }

      id = R.id.buttonWatchAchievement;
      TextView buttonWatchAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAchievement == null) {
        break missingId;
      }

      id = R.id.buttonsBlock;
      LinearLayout buttonsBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBlock == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      LoadableImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.textCountNewAchievement;
      TextView textCountNewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textCountNewAchievement == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentAchievementNotificationBinding((ConstraintLayout) rootView, appToolbarBar,
          buttonViewLaterAchievement, buttonWatchAchievement, buttonsBlock, collapsingToolbar,
          frameLayout, imagePreview, textCountNewAchievement, textDescription, textTitle, toolbar);
    }
    // Converts the saved numeric ID into its package:id/entry resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as NullPointerException with that name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
