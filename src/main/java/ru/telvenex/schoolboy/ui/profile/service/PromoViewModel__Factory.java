/*
 * Builds a PromoViewModel for Toothpick by resolving its two constructor dependencies,
 * PromoInteractors and ErrorHandler, from the scope passed to createInstance. getTargetScope hands
 * that scope back unchanged, and every annotation query answers false, so the object is neither
 * tied to a particular scope nor kept as a singleton.
 */
package ru.telvenex.schoolboy.ui.profile.service;

import ru.telvenex.schoolboy.interactor.PromoInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoViewModel__Factory implements Factory<PromoViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public PromoViewModel createInstance(Scope scope) {
    // Lookups run in the requesting scope itself, because getTargetScope returns it as is.
    Scope targetScope = getTargetScope(scope);
    PromoInteractors promoInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PromoInteractors.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new PromoViewModel(promoInteractors, errorHandler);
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
