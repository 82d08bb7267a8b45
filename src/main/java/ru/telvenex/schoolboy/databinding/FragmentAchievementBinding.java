/*
 * Binds fragment_achievement.xml, an achievements screen with a collapsing toolbar, category and
 * achievement lists, a bonus view, an error view and a card for unauthorized users. Two included
 * layouts are exposed as nested bindings: the empty-list block and a loading skeleton. bind
 * resolves thirteen child IDs in a fixed order. The two included views are wrapped by calling
 * their own bind methods. The first ID that cannot be found aborts the whole binding with a
 * NullPointerException naming that ID, so callers either get every field filled or nothing.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;
import ru.telvenex.schoolboy.ui.profile.achievement.BonusView;

/**
 * A view binding class for the layout <code>fragment_achievement.xml</code>.
 */
public final class FragmentAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView achievementCategory;

  @NonNull
  public final TextView achievementDescription;

  @NonNull
  public final RecyclerView achievementRecyclerView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  /**
   * BonusView is a project view class, so the layout element with this ID must be that type, or a
   * subclass, for the lookup's generic cast to hold.
   */
  @NonNull
  public final BonusView btnMyBalls;

  @NonNull
  public final ImageView buttonInfoAboutAchievement;

  @NonNull
  public final CardView cardUnauthorizedVkId;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EmptyContentView contentErrorView;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This field holds a nested binding, not a View; its root LinearLayout is reached through
   * emptyListAchievements.getRoot().
   */
  @NonNull
  public final EmptyListAchievementByCategoryBinding emptyListAchievements;

  /**
   * A ConstraintLayout Group is a helper with an ID but no drawing of its own; it can still be
   * found and bound like any other child.
   */
  @NonNull
  public final Group group;

  /**
   * This is also a nested binding, built from the view with the skeleton ID.
   */
  @NonNull
  public final LayoutSkeletonAchievementsBinding skeleton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Both RecyclerView parameters share a type, so swapping achievementCategory and
   * achievementRecyclerView in a call would compile and silently bind the wrong lists.
   */
  private FragmentAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView achievementCategory, @NonNull TextView achievementDescription,
      @NonNull RecyclerView achievementRecyclerView, @NonNull AppBarLayout appToolbarBar,
      @NonNull BonusView btnMyBalls, @NonNull ImageView buttonInfoAboutAchievement,
      @NonNull CardView cardUnauthorizedVkId, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EmptyContentView contentErrorView,
      @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull EmptyListAchievementByCategoryBinding emptyListAchievements, @NonNull Group group,
      @NonNull LayoutSkeletonAchievementsBinding skeleton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.achievementCategory = achievementCategory;
    this.achievementDescription = achievementDescription;
    this.achievementRecyclerView = achievementRecyclerView;
    this.appToolbarBar = appToolbarBar;
    this.btnMyBalls = btnMyBalls;
    this.buttonInfoAboutAchievement = buttonInfoAboutAchievement;
    this.cardUnauthorizedVkId = cardUnauthorizedVkId;
    this.collapsingToolbar = collapsingToolbar;
    this.contentErrorView = contentErrorView;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.coordinator = coordinator;
    this.emptyListAchievements = emptyListAchievements;
    this.group = group;
    this.skeleton = skeleton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated without attaching, so bind receives the ConstraintLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order and stop at the first null. For example, if coordinator
    // is absent, id holds R.id.coordinator when the block is left. The lookups for
    // emptyListAchievements, group, skeleton and toolbar never run, and the message names
    // coordinator.
    missingId: {
      id = R.id.achievementCategory;
      RecyclerView achievementCategory = ViewBindings.findChildViewById(rootView, id);
      if (achievementCategory == null) {
        break missingId;
      }

      id = R.id.achievementDescription;
      TextView achievementDescription = ViewBindings.findChildViewById(rootView, id);
      if (achievementDescription == null) {
        break missingId;
      }

      id = R.id.achievementRecyclerView;
      RecyclerView achievementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (achievementRecyclerView == null) {
        break missingId;
      }

      id = R.id.appToolbarBar;
      AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarBar == null) {
        break missingId;
      }

      id = R.id.btnMyBalls;
      BonusView btnMyBalls = ViewBindings.findChildViewById(rootView, id);
      if (btnMyBalls == null) {
        break missingId;
      }

      id = R.id.buttonInfoAboutAchievement;
      ImageView buttonInfoAboutAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoAboutAchievement == null) {
        break missingId;
      }

      id = R.id.cardUnauthorizedVkId;
      CardView cardUnauthorizedVkId = ViewBindings.findChildViewById(rootView, id);
      if (cardUnauthorizedVkId == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentErrorView;
      EmptyContentView contentErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorView == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorScrollView;
      NestedScrollView contentLoadingErrorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorScrollView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.emptyListAchievements;
      // Fetched as a plain View because it is only passed on to the nested binding's bind, which
      // applies its own cast.
      View emptyListAchievements = ViewBindings.findChildViewById(rootView, id);
      if (emptyListAchievements == null) {
        break missingId;
      }
      // The nested bind can throw on its own account: its LinearLayout cast fails for another root
      // type, and a missing buttonGetFirstAchievement inside the included layout makes it throw
      // naming that ID instead of one from this layout.
      EmptyListAchievementByCategoryBinding binding_emptyListAchievements = EmptyListAchievementByCategoryBinding.bind(emptyListAchievements);

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // The skeleton view is likewise kept untyped and handed to
      // LayoutSkeletonAchievementsBinding.bind, which checks the included layout's own views.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      LayoutSkeletonAchievementsBinding binding_skeleton = LayoutSkeletonAchievementsBinding.bind(skeleton);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All views were found, so the binding is built. The rootView cast requires the inflated
      // root to be a ConstraintLayout, and arguments must match the constructor's positional
      // order.
      return new FragmentAchievementBinding((ConstraintLayout) rootView, achievementCategory,
          achievementDescription, achievementRecyclerView, appToolbarBar, btnMyBalls,
          buttonInfoAboutAchievement, cardUnauthorizedVkId, collapsingToolbar, contentErrorView,
          contentLoadingErrorScrollView, coordinator, binding_emptyListAchievements, group,
          binding_skeleton, toolbar);
    }
    // Reached only through a break, so id is the first ID in the lookup order whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
