/*
 * Creates AccountLoginMethodViewModel instances for Toothpick from the session interactors, custom
 * tabs navigator and error handler found in the requesting scope.
 */
package ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountLoginMethodViewModel__Factory implements Factory<AccountLoginMethodViewModel> {
  @Override
  public AccountLoginMethodViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    // The navigator is looked up by its type only, so this view model receives whichever
    // CustomTabsNavigator binding the scope chain holds.
    ru.telvenex.schoolboy.ui.CustomTabsNavigator customTabsNavigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // A new view model is returned on each call and nothing here stores it, in line with the flags
    // below, which are all false.
    return new AccountLoginMethodViewModel(sessionInteractors, customTabsNavigator, errorHandler);
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
