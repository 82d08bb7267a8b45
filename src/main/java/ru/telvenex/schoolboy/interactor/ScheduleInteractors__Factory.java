/*
 * Creates a ScheduleInteractors from a ScheduleRepository that Toothpick resolves in the
 * requesting scope. All annotation flags are false, so the class is treated as unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<ScheduleInteractors>} for
 * the class {@link ScheduleInteractors}.
 */
public final class ScheduleInteractors__Factory implements Factory<ScheduleInteractors> {

  /**
   * Obtains the repository first, then casts it and builds the interactor. If the lookup throws,
   * nothing is constructed.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.ScheduleInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ScheduleRepository.class);
    return new ru.telvenex.schoolboy.interactor.ScheduleInteractors(
        (ru.telvenex.schoolboy.data.repository.ScheduleRepository) param1);
  }

  /**
   * The caller's scope is the resolution scope, since it is returned unchanged.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks return false, so instances are not shared between requests.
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
