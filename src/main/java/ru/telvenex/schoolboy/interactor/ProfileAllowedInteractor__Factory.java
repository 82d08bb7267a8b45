/*
 * Produces a ProfileAllowedInteractor wired to a ProfileAllowedRepository resolved from the
 * caller's scope. All annotation flags are false, so Toothpick does not bind the instance to a
 * scope.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of
 * {@link Factory<ProfileAllowedInteractor>} for the class {@link ProfileAllowedInteractor}.
 */
public final class ProfileAllowedInteractor__Factory
    implements Factory<ProfileAllowedInteractor> {

  /**
   * Fetches the repository, casts it to the constructor's parameter type and constructs the
   * interactor. A failed lookup propagates before the constructor runs.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.ProfileAllowedInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileAllowedRepository.class);
    return new ru.telvenex.schoolboy.interactor.ProfileAllowedInteractor(
        (ru.telvenex.schoolboy.data.repository.ProfileAllowedRepository) param1);
  }

  /**
   * Returns the scope unchanged, so the dependency is resolved in the requesting scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the other four flags return false, so the interactor is neither releasable nor a
   * singleton.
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
