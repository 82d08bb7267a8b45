/*
 * Wires a ChangeHistoryMarksInteractor to a ChangeHistoryMarksRepository obtained from the scope
 * Toothpick supplies. With every annotation flag false, the interactor is not bound to any scope
 * and is not a singleton.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of
 * {@link Factory<ChangeHistoryMarksInteractor>} for the class {@link ChangeHistoryMarksInteractor}.
 */
public final class ChangeHistoryMarksInteractor__Factory
    implements Factory<ChangeHistoryMarksInteractor> {

  /**
   * Obtains the repository from the target scope before constructing the interactor. The cast
   * relies on the constructor accepting exactly this repository type, and a failed lookup stops
   * creation.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.ChangeHistoryMarksInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ChangeHistoryMarksRepository.class);
    return new ru.telvenex.schoolboy.interactor.ChangeHistoryMarksInteractor(
        (ru.telvenex.schoolboy.data.repository.ChangeHistoryMarksRepository) param1);
  }

  /**
   * Resolution stays in the requesting scope because the argument is returned unchanged.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here and in the flags below marks the class as lacking releasable, singleton
   * and scope annotations.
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
