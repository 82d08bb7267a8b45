/*
 * Creates OnboardingViewModel instances for Toothpick, resolving SessionInteractors, a
 * CustomTabsNavigator and an ErrorHandler from the given scope and passing them in constructor
 * order.
 */
package ru.telvenex.schoolboy.ui.onboarding;

import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.ui.CustomTabsNavigator;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingViewModel__Factory implements Factory<OnboardingViewModel> {
  /**
   * Returning false from all five flags keeps the type unscoped and non-singleton, so each
   * injection constructs it again.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public OnboardingViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each dependency is resolved by type only, so the scope needs unnamed bindings for all three.
    OnboardingViewModel onboardingViewModel = new OnboardingViewModel(targetScope.getInstance(SessionInteractors.class),targetScope.getInstance(CustomTabsNavigator.class),targetScope.getInstance(ErrorHandler.class));
    return onboardingViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
