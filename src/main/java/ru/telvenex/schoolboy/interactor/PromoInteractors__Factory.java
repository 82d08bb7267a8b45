/*
 * Builds a PromoInteractors using a PromoRepository fetched from the requesting scope. Since no
 * annotation flag is set, Toothpick creates a separate instance for each request.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<PromoInteractors>} for the
 * class {@link PromoInteractors}.
 */
public final class PromoInteractors__Factory implements Factory<PromoInteractors> {

  /**
   * The repository is resolved before construction and then cast. The cast depends on the
   * constructor taking a PromoRepository, and lookup errors escape without constructing anything.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.PromoInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.PromoRepository.class);
    return new ru.telvenex.schoolboy.interactor.PromoInteractors(
        (ru.telvenex.schoolboy.data.repository.PromoRepository) param1);
  }

  /**
   * Resolution happens directly in the scope given.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the following flag methods declares no releasable, singleton or scope
   * behaviour.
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
