/*
 * Binds the onboarding layout, exposing a close button, a page indicator, two decorative image
 * views and a ViewPager2 as typed fields. inflate attaches the layout to a required parent and
 * binds that parent, so getRoot() returns the parent. bind finds each child by ID in order and
 * either returns the full binding or throws naming the first missing ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.PageIndicatorView;

public final class LayoutOnboardingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * PageIndicatorView is an app class, so the layout must declare it or a subclass under this ID,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ImageView spaceImageView;

  @NonNull
  public final ImageView starsImageView;

  /**
   * Typed as the AndroidX ViewPager2, so the view under this ID must be a ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private LayoutOnboardingBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ImageView spaceImageView,
      @NonNull ImageView starsImageView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pageIndicatorView = pageIndicatorView;
    this.spaceImageView = spaceImageView;
    this.starsImageView = starsImageView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, because the layout is inflated into it and the parent becomes the
    // bound root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_onboarding, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is closeButton, pageIndicatorView, spaceImageView, starsImageView,
    // viewPager. For example, a missing spaceImageView ends the block with id naming it, and the
    // last two lookups never run.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.spaceImageView;
      ImageView spaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (spaceImageView == null) {
        break missingId;
      }

      id = R.id.starsImageView;
      ImageView starsImageView = ViewBindings.findChildViewById(rootView, id);
      if (starsImageView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five children resolved, so every public field is non-null.
      return new LayoutOnboardingBinding(rootView, closeButton, pageIndicatorView, spaceImageView,
          starsImageView, viewPager);
    }
    // getResourceName converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
