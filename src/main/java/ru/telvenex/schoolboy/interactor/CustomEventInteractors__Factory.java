/*
 * Builds a CustomEventInteractors with a CustomEventRepository resolved from the scope that asks
 * for it. No flag reports an annotation, so the class carries neither a scope nor singleton
 * status.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<CustomEventInteractors>}
 * for the class {@link CustomEventInteractors}.
 */
public final class CustomEventInteractors__Factory implements Factory<CustomEventInteractors> {

  /**
   * Fetches the repository before calling the constructor, which keeps construction from starting
   * on a failed lookup. The cast must agree with the constructor's parameter type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.CustomEventInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.CustomEventRepository.class);
    return new ru.telvenex.schoolboy.interactor.CustomEventInteractors(
        (ru.telvenex.schoolboy.data.repository.CustomEventRepository) param1);
  }

  /**
   * Passes the incoming scope straight through as the place to resolve from.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries return false, leaving the class unscoped and non-releasable.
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
