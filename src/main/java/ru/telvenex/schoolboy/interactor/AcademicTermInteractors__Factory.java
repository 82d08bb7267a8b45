/*
 * Creates an AcademicTermInteractors by resolving an AcademicTermRepository from the scope that
 * asks for it. No annotation flags are set, so Toothpick does not tie instances to a scope or keep
 * them as singletons.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<AcademicTermInteractors>}
 * for the class {@link AcademicTermInteractors}.
 */
public final class AcademicTermInteractors__Factory implements Factory<AcademicTermInteractors> {

  /**
   * Only one dependency is needed. It is resolved first and then cast to the constructor's
   * parameter type, and any resolution error surfaces before construction.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.AcademicTermInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AcademicTermRepository.class);
    return new ru.telvenex.schoolboy.interactor.AcademicTermInteractors(
        (ru.telvenex.schoolboy.data.repository.AcademicTermRepository) param1);
  }

  /**
   * Returns its argument, so the repository comes from whichever scope made the request.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation queries in this factory answer false, so Toothpick treats the class as a plain
   * unscoped type.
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
