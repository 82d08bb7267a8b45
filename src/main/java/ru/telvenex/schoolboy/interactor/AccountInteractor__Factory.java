/*
 * Produces an AccountInteractor wired to an AccountRepository, which is taken from the requesting
 * scope. Every annotation check is false, so the class is unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<AccountInteractor>} for
 * the class {@link AccountInteractor}.
 */
public final class AccountInteractor__Factory implements Factory<AccountInteractor> {

  /**
   * The AccountRepository lookup happens before the constructor call. If it throws, no interactor
   * is created, and the cast depends on the constructor taking exactly this type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.AccountInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AccountRepository.class);
    return new ru.telvenex.schoolboy.interactor.AccountInteractor(
        (ru.telvenex.schoolboy.data.repository.AccountRepository) param1);
  }

  /**
   * The scope is passed through untouched, so resolution happens in the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False from this and every other flag method means no releasable or singleton handling applies.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
