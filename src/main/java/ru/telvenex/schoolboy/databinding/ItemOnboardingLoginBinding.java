/*
 * Binds the item_onboarding_login layout, a ScrollView root containing one required LoginView.
 * bind looks that view up beneath the root and either builds the holder or throws a
 * NullPointerException naming the missing ID. Both inflate overloads end there.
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
import ru.telvenex.schoolboy.ui.authorize.LoginView;

public final class ItemOnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by ID beneath the root rather than being the root itself, and never null once the
   * binding exists.
   */
  @NonNull
  public final LoginView onboardingLoginView;

  private ItemOnboardingLoginBinding(@NonNull ScrollView rootView,
      @NonNull LoginView onboardingLoginView) {
    this.rootView = rootView;
    this.onboardingLoginView = onboardingLoginView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields the inflated ScrollView with layout
    // params derived from parent, not the parent itself, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_onboarding_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardingLoginView;
      LoginView onboardingLoginView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginView == null) {
        break missingId;
      }

      return new ItemOnboardingLoginBinding((ScrollView) rootView, onboardingLoginView);
    }
    // Resolves the ID recorded before the failed search to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
