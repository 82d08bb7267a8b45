/*
 * Creates AlternativeOnboardingViewModel instances for Toothpick from SessionInteractors and an
 * ErrorHandler, both resolved by type in the scope passed to createInstance.
 */
package ru.telvenex.schoolboy.ui.onboarding.alternativeOnboarding;

import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class AlternativeOnboardingViewModel__Factory implements Factory<AlternativeOnboardingViewModel> {
  /**
   * Because every flag returns false, Toothpick keeps no cached instance and builds a new view
   * model on each request.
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
  public AlternativeOnboardingViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AlternativeOnboardingViewModel alternativeOnboardingViewModel = new AlternativeOnboardingViewModel(targetScope.getInstance(SessionInteractors.class),targetScope.getInstance(ErrorHandler.class));
    return alternativeOnboardingViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
