/*
 * Builds an EstimateViewModel for Toothpick, resolving only PromoInteractors from the scope given
 * to createInstance and passing it to the constructor. Every annotation query returns false and
 * getTargetScope returns its argument unchanged, so each request gets a new instance wired from
 * the caller's scope.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates;

import ru.telvenex.schoolboy.interactor.PromoInteractors;

import toothpick.Factory;
import toothpick.Scope;

public final class EstimateViewModel__Factory implements Factory<EstimateViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public EstimateViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PromoInteractors promoInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PromoInteractors.class);
    return new EstimateViewModel(promoInteractors);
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
