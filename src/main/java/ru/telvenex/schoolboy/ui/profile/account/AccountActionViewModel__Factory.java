/*
 * Gives Toothpick a way to build AccountActionViewModel, resolving the session interactors,
 * account interactor and error handler from the scope passed to createInstance.
 */
package ru.telvenex.schoolboy.ui.profile.account;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountActionViewModel__Factory implements Factory<AccountActionViewModel> {
  @Override
  public AccountActionViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    ru.telvenex.schoolboy.interactor.AccountInteractor accountInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new AccountActionViewModel(sessionInteractors, accountInteractor, errorHandler);
  }
  /**
   * This flag and the four after it all report false, which tells Toothpick the class carries no
   * scope, singleton or releasable marking. Toothpick therefore creates a new instance for each
   * request.
   */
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
