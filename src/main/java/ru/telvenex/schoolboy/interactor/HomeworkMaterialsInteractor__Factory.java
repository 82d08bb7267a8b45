/*
 * Creates a HomeworkMaterialsInteractor from a HomeworkMaterialsRepository and an OAuthRepository
 * pulled from the caller's scope. The annotation flags are all false, so the interactor is
 * unscoped and built anew on each request.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of
 * {@link Factory<HomeworkMaterialsInteractor>} for the class {@link HomeworkMaterialsInteractor}.
 */
public final class HomeworkMaterialsInteractor__Factory
    implements Factory<HomeworkMaterialsInteractor> {

  /**
   * Performs two lookups in a fixed order and then constructs. A failure in either lookup
   * propagates, and the constructor is not reached.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.HomeworkMaterialsRepository.class);
    // Fetched after the materials repository; its position as param2 must match the constructor's
    // second parameter.
    Object param2 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    return new ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor(
        (ru.telvenex.schoolboy.data.repository.HomeworkMaterialsRepository) param1,
        (ru.telvenex.schoolboy.data.repository.OAuthRepository) param2);
  }

  /**
   * Returns the requesting scope unchanged, so neither dependency is looked up anywhere else.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the four following flags return false, so no releasable or singleton behaviour
   * applies.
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
