/*
 * Creates a MarkDisplayValuesDescriptionViewModel for Toothpick by resolving its single
 * MarkDisplayValuesDescriptionInteractor dependency from the supplied scope. The five
 * has*Annotation methods return false, so the class carries no scope, singleton or releasable
 * marking.
 */
package ru.telvenex.schoolboy.ui.performance.help;

import ru.telvenex.schoolboy.interactor.MarkDisplayValuesDescriptionInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class MarkDisplayValuesDescriptionViewModel__Factory implements Factory<MarkDisplayValuesDescriptionViewModel> {
  @Override
  public MarkDisplayValuesDescriptionViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MarkDisplayValuesDescriptionInteractor p1 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.MarkDisplayValuesDescriptionInteractor.class);
    return new MarkDisplayValuesDescriptionViewModel(p1);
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
   * Hands back the caller's scope unchanged, so the interactor comes from whatever that scope or
   * its parents bind.
   */
  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
