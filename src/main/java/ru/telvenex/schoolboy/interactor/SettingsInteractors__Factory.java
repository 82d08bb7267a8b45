/*
 * Builds SettingsInteractors for Toothpick, wrapping a SettingsRepository fetched from the calling
 * scope. Every flag method answers false, so nothing about the instance's lifetime is declared
 * here.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsInteractors__Factory implements Factory<SettingsInteractors> {

  @Override
  public SettingsInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // createInstance keeps nothing between calls: each call constructs a fresh interactor around
    // the looked-up repository.
    SettingsInteractors settingsInteractors = new SettingsInteractors(targetScope.getInstance(ru.telvenex.schoolboy.data.repository.SettingsRepository.class)
    );
    return settingsInteractors;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
}
