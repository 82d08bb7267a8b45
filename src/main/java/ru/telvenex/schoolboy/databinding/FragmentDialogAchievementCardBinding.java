/*
 * Provides a typed holder for the fragment_dialog_achievement_card layout, rooted in a
 * NestedScrollView. The inflate overloads build the tree and hand its root to bind. bind finds
 * eight required children by ID in alphabetical order, including a ConstraintLayout Barrier and
 * two project view classes, and throws on the first one that is absent. Fields are final and set
 * once, so a binding belongs to the single tree it was bound to.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class FragmentDialogAchievementCardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the incoming view to that class; getRoot exposes
   * it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EmptyContentView errorView;

  @NonNull
  public final TextView headerTextView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View with an ID. bind requires it
   * like the others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final LoadableImageView imageView;

  /**
   * Private, so the only instances are those bind builds after checking every argument for null.
   */
  private FragmentDialogAchievementCardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView badgeView, @NonNull ImageButton closeButton,
      @NonNull TextView counterTextView, @NonNull TextView descriptionTextView,
      @NonNull EmptyContentView errorView, @NonNull TextView headerTextView,
      @NonNull Barrier imageBarrier, @NonNull LoadableImageView imageView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.closeButton = closeButton;
    this.counterTextView = counterTextView;
    this.descriptionTextView = descriptionTextView;
    this.errorView = errorView;
    this.headerTextView = headerTextView;
    this.imageBarrier = imageBarrier;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAchievementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false so bind gets the layout's own root. Attaching happens
   * afterwards through addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDialogAchievementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_achievement_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAchievementCardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's ID. Example: if errorView is
    // absent, the four earlier lookups succeed, id holds R.id.errorView, and headerTextView onward
    // is never searched.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      EmptyContentView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The result is cast to LoadableImageView at this assignment, so a view with this ID but
      // another class throws ClassCastException before the null check.
      LoadableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only when all eight views were found; a root that is not a NestedScrollView fails
      // this cast.
      return new FragmentDialogAchievementCardBinding((NestedScrollView) rootView, badgeView,
          closeButton, counterTextView, descriptionTextView, errorView, headerTextView, imageBarrier,
          imageView);
    }
    // Resolves the failing ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
