/*
 * Assembles a PerformanceInteractors from a MarkRepository and a RankPersonsRepository, both taken
 * from the requesting scope. They are handed to the constructor in lookup order, and with no
 * annotation flag set, the class is unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<PerformanceInteractors>}
 * for the class {@link PerformanceInteractors}.
 */
public final class PerformanceInteractors__Factory implements Factory<PerformanceInteractors> {

  /**
   * Looks up the MarkRepository, then the RankPersonsRepository, and passes them positionally. A
   * throw from the first lookup skips the second and the construction.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.PerformanceInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.MarkRepository.class);
    // The second lookup's result fills the constructor's second parameter, so lookup order and
    // cast order have to stay aligned.
    Object param2 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.RankPersonsRepository.class);
    return new ru.telvenex.schoolboy.interactor.PerformanceInteractors(
        (ru.telvenex.schoolboy.data.repository.MarkRepository) param1,
        (ru.telvenex.schoolboy.data.repository.RankPersonsRepository) param2);
  }

  /**
   * Both repositories come from the scope that made the request.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Like every flag method here, this answers false, so there is no singleton or scope handling.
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
