/*
 * Supplies AlternativeLoginViewModel to the Toothpick container: createInstance resolves the
 * single SessionInteractors dependency from the given scope and constructs the view model with it.
 * Every flag method returns false, so no singleton, scope or release handling is declared for the
 * result.
 */
package ru.telvenex.schoolboy.ui.authorize.alternativeLogin;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AlternativeLoginViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.authorize.alternativeLogin.AlternativeLoginViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.authorize.alternativeLogin.AlternativeLoginViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    return new ru.telvenex.schoolboy.ui.authorize.alternativeLogin.AlternativeLoginViewModel(sessionInteractors);
  }
  /**
   * Resolution uses the caller's scope unchanged, so the SessionInteractors binding must be
   * visible from wherever the view model is requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
