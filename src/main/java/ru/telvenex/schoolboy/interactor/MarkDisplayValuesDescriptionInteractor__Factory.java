/*
 * Builds a MarkDisplayValuesDescriptionInteractor by resolving its
 * MarkDisplayValuesDescriptionRepository from the scope Toothpick passes in. Every annotation
 * check returns false, so the class is treated as unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of
 * {@link Factory<MarkDisplayValuesDescriptionInteractor>} for the class
 * {@link MarkDisplayValuesDescriptionInteractor}.
 */
public final class MarkDisplayValuesDescriptionInteractor__Factory
    implements Factory<MarkDisplayValuesDescriptionInteractor> {

  /**
   * Resolves the one repository dependency first. The cast must match the constructor's parameter
   * type, and any resolution error propagates so that no interactor is produced.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.MarkDisplayValuesDescriptionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.MarkDisplayValuesDescriptionRepository.class);
    return new ru.telvenex.schoolboy.interactor.MarkDisplayValuesDescriptionInteractor(
        (ru.telvenex.schoolboy.data.repository.MarkDisplayValuesDescriptionRepository) param1);
  }

  /**
   * Returns the given scope, so the repository is resolved exactly where the interactor was
   * requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the remaining flag methods means no singleton, scope or releasable
   * annotation is present.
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
