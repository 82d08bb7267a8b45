/*
 * Creates a MainRatingListViewModel for Toothpick, passing the LocalStorage found in the caller's
 * scope as its only constructor argument. The factory reports no scope, singleton or releasable
 * annotation.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class MainRatingListViewModel__Factory implements Factory<MainRatingListViewModel> {
  @Override
  public MainRatingListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LocalStorage p1 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    return new MainRatingListViewModel(p1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Returns its argument, so LocalStorage is looked up in the caller's scope and whatever that
   * scope inherits.
   */
  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
