/*
 * Makes a PromoResponseViewModel through its no-argument constructor and needs nothing from
 * Toothpick, while every annotation query reports false.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoResponseViewModel__Factory implements Factory<PromoResponseViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public PromoResponseViewModel createInstance(Scope scope) {
    // The scope argument is ignored, so getTargetScope is not consulted here and every call
    // returns a new object with no injected dependencies.
    return new PromoResponseViewModel();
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
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
