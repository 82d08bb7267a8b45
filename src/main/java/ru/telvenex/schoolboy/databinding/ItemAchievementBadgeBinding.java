/*
 * Binds R.layout.item_achievement_badge: a ConstraintLayout root holding a TextView, badgeView,
 * and a LoadableImageView, imageView. bind finds both by id and returns a holder. If either is
 * absent, it raises a NullPointerException naming the first missing id.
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

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemAchievementBadgeBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final LoadableImageView imageView;

  private ItemAchievementBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeView, @NonNull LoadableImageView imageView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static ItemAchievementBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achievement_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // badgeView is checked before imageView, so when both are absent only badgeView is reported.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The result is cast to LoadableImageView on assignment, so a different view class under
      // this id throws ClassCastException.
      LoadableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a ConstraintLayout fails at this
      // cast.
      return new ItemAchievementBadgeBinding((ConstraintLayout) rootView, badgeView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
