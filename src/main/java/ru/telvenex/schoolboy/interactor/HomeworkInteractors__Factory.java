/*
 * Constructs a HomeworkInteractors from a HomeworkRepository and a FirebaseRemoteRepository, both
 * resolved from the requesting scope and passed in that order. Every annotation flag is false, so
 * Toothpick keeps no shared instance.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<HomeworkInteractors>} for
 * the class {@link HomeworkInteractors}.
 */
public final class HomeworkInteractors__Factory implements Factory<HomeworkInteractors> {

  /**
   * Resolves the HomeworkRepository first and the FirebaseRemoteRepository second, then passes
   * them positionally. If the first lookup throws, the second is never attempted.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.HomeworkInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.HomeworkRepository.class);
    // The second argument must stay in second position, because the casts below mirror the
    // constructor's parameter order.
    Object param2 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository.class);
    return new ru.telvenex.schoolboy.interactor.HomeworkInteractors(
        (ru.telvenex.schoolboy.data.repository.HomeworkRepository) param1,
        (ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository) param2);
  }

  /**
   * Both repositories are looked up in the scope that requested the interactor.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False from this and the other flag methods means no singleton, scope or releasable handling.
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
