/*
 * Builds a LoginViewModel for the Toothpick container by pulling its four collaborators from the
 * scope it is asked in and passing them to the constructor. The boolean hooks all answer false, so
 * the container is told the view model carries no scope, singleton or releasable marking.
 */
package ru.telvenex.schoolboy.ui.authorize;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LoginViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.authorize.LoginViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.authorize.LoginViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Dependencies are fetched in the constructor's parameter order. If any of them has no binding
    // reachable from the scope, the lookup fails here and no view model is built.
    ru.telvenex.schoolboy.interactor.SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    ru.telvenex.schoolboy.ui.CustomTabsNavigator navigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    ru.telvenex.schoolboy.interactor.AccountInteractor accountInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.authorize.LoginViewModel(sessionInteractors, navigator, accountInteractor, errorHandler);
  }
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
