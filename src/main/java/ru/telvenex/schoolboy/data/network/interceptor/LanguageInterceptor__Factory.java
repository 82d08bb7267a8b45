/*
 * Creates a LanguageInterceptor from a SettingsInteractors instance taken from the requesting
 * scope. No scope, singleton or releasable flag is set, so every request produces a separate
 * interceptor.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import ru.telvenex.schoolboy.interactor.SettingsInteractors;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageInterceptor__Factory implements Factory<LanguageInterceptor> {
  @Override
  public LanguageInterceptor createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // This is resolved eagerly with getInstance, so a missing SettingsInteractors binding fails
    // here, before the interceptor is built.
    SettingsInteractors settingsInteractors = targetScope.getInstance(SettingsInteractors.class);
    return new LanguageInterceptor(settingsInteractors);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
