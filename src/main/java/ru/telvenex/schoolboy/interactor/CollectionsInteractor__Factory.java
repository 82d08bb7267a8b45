/*
 * Creates a CollectionsInteractor by fetching a CollectionsRepository from the requesting scope
 * and passing it to the constructor. All annotation flags are false, so Toothpick treats the type
 * as unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<CollectionsInteractor>}
 * for the class {@link CollectionsInteractor}.
 */
public final class CollectionsInteractor__Factory implements Factory<CollectionsInteractor> {

  /**
   * Looks up the repository first, then casts it and constructs. Any exception from the lookup
   * escapes before construction, leaving no partially built interactor.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.CollectionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.CollectionsRepository.class);
    return new ru.telvenex.schoolboy.interactor.CollectionsInteractor(
        (ru.telvenex.schoolboy.data.repository.CollectionsRepository) param1);
  }

  /**
   * Uses the caller's scope as is for the dependency lookup.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the remaining four are all false, so each request yields a newly built
   * interactor.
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
