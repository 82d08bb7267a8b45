/*
 * Produces an AchievementInteractors backed by an AchievementRepository taken from the caller's
 * scope. Because the annotation flags are all false, Toothpick builds the object fresh whenever it
 * is requested.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<AchievementInteractors>}
 * for the class {@link AchievementInteractors}.
 */
public final class AchievementInteractors__Factory implements Factory<AchievementInteractors> {

  /**
   * Resolves the single repository dependency and casts it to the constructor's parameter type. A
   * resolution failure propagates out, and nothing is constructed.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.AchievementInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    return new ru.telvenex.schoolboy.interactor.AchievementInteractors(
        (ru.telvenex.schoolboy.data.repository.AchievementRepository) param1);
  }

  /**
   * Leaves the scope as given, so lookup is not redirected anywhere else.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Like the other flag methods here, this returns false, so the class has no releasable,
   * singleton or scope marking.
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
