/*
 * Creates MarkDetailViewModel instances for Toothpick from a ChangeHistoryMarksInteractor and an
 * ErrorHandler resolved in the given scope.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail;

import ru.telvenex.schoolboy.interactor.ChangeHistoryMarksInteractor;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkDetailViewModel__Factory implements Factory<MarkDetailViewModel> {
  /**
   * All flags are false, so no scope caches the result and every request yields a new view model.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public MarkDetailViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only these two dependencies are needed, and neither is looked up by name.
    MarkDetailViewModel markDetailViewModel = new MarkDetailViewModel(targetScope.getInstance(ChangeHistoryMarksInteractor.class),targetScope.getInstance(ErrorHandler.class));
    return markDetailViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
