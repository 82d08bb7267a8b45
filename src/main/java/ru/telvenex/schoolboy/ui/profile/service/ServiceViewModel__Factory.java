/*
 * Builds a ServiceViewModel for Toothpick by pulling four dependencies from the scope given to
 * createInstance and passing them to the constructor in its parameter order. Every annotation
 * query returns false and getTargetScope returns its argument, so each request yields a fresh
 * instance wired from the caller's own scope.
 */
package ru.telvenex.schoolboy.ui.profile.service;

import ru.telvenex.schoolboy.data.repository.OAuthRepository;
import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.ui.CustomTabsNavigator;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceViewModel__Factory implements Factory<ServiceViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ServiceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run one after another; if any of them throws, the constructor below is
    // never reached.
    SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    OAuthRepository oAuthRepository = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    CustomTabsNavigator customTabsNavigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    return new ServiceViewModel(sessionInteractors, errorHandler, oAuthRepository, customTabsNavigator);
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

  /**
   * Returning the argument means dependencies come from whatever scope asked, not from a parent or
   * a differently chosen scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
