/*
 * Supplies Toothpick with new AccountChangeViewModel instances, resolving the account and session
 * interactors, the custom tabs navigator and the error handler from the scope it is handed.
 * getTargetScope returns that scope unchanged, so dependencies come from the requesting scope or
 * its parents. The false flags mean Toothpick keeps no instance between requests.
 */
package ru.telvenex.schoolboy.ui.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountChangeViewModel__Factory implements Factory<AccountChangeViewModel> {
  @Override
  public AccountChangeViewModel createInstance(Scope scope) {
    // This is resolved first so that every lookup below uses the same scope that getTargetScope
    // chose.
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.AccountInteractor accountInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    ru.telvenex.schoolboy.interactor.SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    ru.telvenex.schoolboy.ui.CustomTabsNavigator tabsNavigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new AccountChangeViewModel(accountInteractor, sessionInteractors, tabsNavigator, errorHandler);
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
