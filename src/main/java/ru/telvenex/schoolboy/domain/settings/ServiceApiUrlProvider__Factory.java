/*
 * Constructs a ServiceApiUrlProvider for Toothpick by fetching a LocalStorage from the requesting
 * scope and passing it to the constructor. All five annotation flags report false, so Toothpick
 * treats the class as unscoped.
 */
package ru.telvenex.schoolboy.domain.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<ServiceApiUrlProvider>}
 * for the class {@link ServiceApiUrlProvider}.
 */
public final class ServiceApiUrlProvider__Factory implements Factory<ServiceApiUrlProvider> {

  /**
   * Resolves the LocalStorage before constructing anything. The cast has to match the
   * constructor's parameter type, and if the lookup fails, the failure propagates before the
   * constructor runs.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    return new ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider(
        (ru.telvenex.schoolboy.data.persistent.LocalStorage) param1);
  }

  /**
   * Hands back the caller's scope unchanged, so LocalStorage is looked up wherever the provider
   * was requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With this flag and the four below all false, no scope, singleton or releasable behaviour is
   * declared, and Toothpick builds a new provider per request.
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
