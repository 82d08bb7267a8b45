/*
 * Supplies a LessonInteractors constructed around a LessonRepository fetched from the requesting
 * scope. With no annotation flag set, Toothpick treats the class as unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<LessonInteractors>} for
 * the class {@link LessonInteractors}.
 */
public final class LessonInteractors__Factory implements Factory<LessonInteractors> {

  /**
   * Gets the repository from the target scope, casts it and constructs the interactor. A lookup
   * failure escapes before construction begins.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.LessonInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.LessonRepository.class);
    return new ru.telvenex.schoolboy.interactor.LessonInteractors(
        (ru.telvenex.schoolboy.data.repository.LessonRepository) param1);
  }

  /**
   * The caller's scope serves directly as the resolution scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag in this factory is false, so instances are not retained between
   * requests.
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
