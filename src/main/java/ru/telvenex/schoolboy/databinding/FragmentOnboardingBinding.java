/*
 * Wraps the fragment_onboarding layout, whose root is itself an OnboardingView with no other bound
 * children. bind does no id lookups: it checks the root for null and casts it, so rootView and
 * onboardingView refer to the same object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.onboarding.widget.OnboardingView;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final OnboardingView rootView;

  @NonNull
  public final OnboardingView onboardingView;

  private FragmentOnboardingBinding(@NonNull OnboardingView rootView,
      @NonNull OnboardingView onboardingView) {
    this.rootView = rootView;
    this.onboardingView = onboardingView;
  }

  @Override
  @NonNull
  public OnboardingView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation, so bind receives the OnboardingView root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The only failures are this explicit null check and a ClassCastException from the cast below
    // when the root is not an OnboardingView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OnboardingView onboardingView = (OnboardingView) rootView;

    return new FragmentOnboardingBinding((OnboardingView) rootView, onboardingView);
  }
}
