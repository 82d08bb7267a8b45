/*
 * Binds R.layout.item_achievement_services: a ConstraintLayout root holding an image view, a
 * MaterialCardView and two text views, all found by id. The root is also exposed as
 * layoutItemAchievementServices, so that field and getRoot refer to the same view. bind checks the
 * children in declaration order and throws at the first one missing; otherwise it returns a holder
 * with all six references.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemAchievementServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root. Its class must be LoadableImageView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoadableImageView achievementImageView;

  /**
   * A card under the root, found by its own id and separate from the ConstraintLayout root.
   */
  @NonNull
  public final MaterialCardView achievementsCardView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * An alias of rootView, set from the root itself rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutItemAchievementServices;

  @NonNull
  public final TextView titleTextView;

  /**
   * bind passes the root twice, as rootView and as layoutItemAchievementServices.
   */
  private ItemAchievementServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView achievementImageView,
      @NonNull MaterialCardView achievementsCardView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout layoutItemAchievementServices, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.achievementImageView = achievementImageView;
    this.achievementsCardView = achievementsCardView;
    this.descriptionTextView = descriptionTextView;
    this.layoutItemAchievementServices = layoutItemAchievementServices;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_achievement_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search order is achievementImageView, achievementsCardView, descriptionTextView,
    // titleTextView. For example, with the card and titleTextView both missing, the message names
    // achievementsCardView.
    missingId: {
      id = R.id.achievementImageView;
      LoadableImageView achievementImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementImageView == null) {
        break missingId;
      }

      id = R.id.achievementsCardView;
      MaterialCardView achievementsCardView = ViewBindings.findChildViewById(rootView, id);
      if (achievementsCardView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root is taken directly, so this field has no id lookup or break. A root of another
      // class throws ClassCastException here, before titleTextView is looked up.
      ConstraintLayout layoutItemAchievementServices = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Runs only after all four child lookups return non-null, which is what allows every field
      // to be marked NonNull.
      return new ItemAchievementServicesBinding((ConstraintLayout) rootView, achievementImageView,
          achievementsCardView, descriptionTextView, layoutItemAchievementServices, titleTextView);
    }
    // The id set by the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
