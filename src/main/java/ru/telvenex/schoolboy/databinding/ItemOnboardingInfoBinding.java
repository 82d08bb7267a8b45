/*
 * Binds the item_onboarding_info layout, a ScrollView root wrapping one required
 * OnboardingInfoView. inflate delegates to bind. bind searches beneath the root for that view's ID
 * and throws with its resource name when it is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.onboarding.widget.OnboardingInfoView;

public final class ItemOnboardingInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OnboardingInfoView onboardingInfoView;

  private ItemOnboardingInfoBinding(@NonNull ScrollView rootView,
      @NonNull OnboardingInfoView onboardingInfoView) {
    this.rootView = rootView;
    this.onboardingInfoView = onboardingInfoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is a separate addView that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that the exception below can report which view was not
      // found.
      id = R.id.onboardingInfoView;
      OnboardingInfoView onboardingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingInfoView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after the child lookup succeeds, so a wrong root type
      // throws ClassCastException here rather than the missing-view error.
      return new ItemOnboardingInfoBinding((ScrollView) rootView, onboardingInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
