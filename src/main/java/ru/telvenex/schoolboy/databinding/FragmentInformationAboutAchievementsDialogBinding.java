/*
 * Binds the fragment_information_about_achievements_dialog layout, whose root is a LinearLayout,
 * to six typed view fields. Inflation and binding follow one path: inflate builds the view tree
 * and optionally attaches it, then bind looks up each child by id. bind fails fast with a
 * NullPointerException naming the first id it cannot find. Callers that already hold an inflated
 * root can call bind directly and skip inflation.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentInformationAboutAchievementsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSyncAchievements;

  @NonNull
  public final TextView buttonUnderstandably;

  @NonNull
  public final LinearLayout contentSyncAchievements;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSyncAchievements;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the views exactly as given; bind has already made all the null checks before this is
   * reached.
   */
  private FragmentInformationAboutAchievementsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSyncAchievements, @NonNull TextView buttonUnderstandably,
      @NonNull LinearLayout contentSyncAchievements, @NonNull TextView textDescription,
      @NonNull TextView textSyncAchievements, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonSyncAchievements = buttonSyncAchievements;
    this.buttonUnderstandably = buttonUnderstandably;
    this.contentSyncAchievements = contentSyncAchievements;
    this.textDescription = textDescription;
    this.textSyncAchievements = textSyncAchievements;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationAboutAchievementsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Overload with no container: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationAboutAchievementsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is this layout's
    // root and not the parent. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_information_about_achievements_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationAboutAchievementsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first failure skips the rest. A layout missing both
      // buttons therefore reports only buttonSyncAchievements.
      id = R.id.buttonSyncAchievements;
      TextView buttonSyncAchievements = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncAchievements == null) {
        break missingId;
      }

      id = R.id.buttonUnderstandably;
      TextView buttonUnderstandably = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstandably == null) {
        break missingId;
      }

      id = R.id.contentSyncAchievements;
      LinearLayout contentSyncAchievements = ViewBindings.findChildViewById(rootView, id);
      if (contentSyncAchievements == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSyncAchievements;
      TextView textSyncAchievements = ViewBindings.findChildViewById(rootView, id);
      if (textSyncAchievements == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong type throws
      // ClassCastException only when no view is missing.
      return new FragmentInformationAboutAchievementsDialogBinding((LinearLayout) rootView,
          buttonSyncAchievements, buttonUnderstandably, contentSyncAchievements, textDescription,
          textSyncAchievements, textTitle);
    }
    // id still holds the lookup that failed, so its resource name in package:type/entry form
    // identifies exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
