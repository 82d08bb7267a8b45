/*
 * Builds a SendRequestInteractors by pulling a StateSendRepository from the scope that asks for
 * it. Every annotation flag returns false, so the class is unscoped and a new instance is made per
 * request.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<SendRequestInteractors>}
 * for the class {@link SendRequestInteractors}.
 */
public final class SendRequestInteractors__Factory implements Factory<SendRequestInteractors> {

  /**
   * Looks up the StateSendRepository first, then casts it and constructs. An exception from the
   * lookup escapes before the constructor is called.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.SendRequestInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.StateSendRepository.class);
    return new ru.telvenex.schoolboy.interactor.SendRequestInteractors(
        (ru.telvenex.schoolboy.data.repository.StateSendRepository) param1);
  }

  /**
   * Resolution stays in the requesting scope, since the argument is returned as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False from this and the remaining flag methods leaves the class without releasable, singleton
   * or scope markings.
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
