/*
 * Binds a layout whose ConstraintLayout root holds one included block, exposing that block as a
 * nested ItemOnboardingAlternativeLoginBinding instead of a plain view. inflate creates the layout
 * and calls bind, which finds the container by ID and passes it to the nested binding's bind. It
 * then wraps the root and the nested binding together. Callers reach the included block's views
 * through alternativeLoginContainer.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentAlternativeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemOnboardingAlternativeLoginBinding alternativeLoginContainer;

  private FragmentAlternativeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemOnboardingAlternativeLoginBinding alternativeLoginContainer) {
    this.rootView = rootView;
    this.alternativeLoginContainer = alternativeLoginContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alternative_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativeLoginBinding bind(@NonNull View rootView) {
    // Kept as a plain View because its only use is as the argument to the nested binding's bind.
    View alternativeLoginContainer = ViewBindings.findChildViewById(rootView, 
        R.id.alternativeLoginContainer);
    // An absent container is reported with its own resource name before the nested binding is
    // attempted.
    if (alternativeLoginContainer == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.alternativeLoginContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after the container is known to exist. The nested result, not the raw view, is
    // what this binding stores.
    ItemOnboardingAlternativeLoginBinding binding = ItemOnboardingAlternativeLoginBinding.bind(alternativeLoginContainer);

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new FragmentAlternativeLoginBinding((ConstraintLayout) rootView, binding);
  }
}
