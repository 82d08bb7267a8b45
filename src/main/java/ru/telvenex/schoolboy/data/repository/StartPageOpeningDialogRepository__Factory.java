/*
 * Supplies StartPageOpeningDialogRepository to Toothpick. It fetches LocalStorage and
 * SettingsRepository from the incoming scope and passes them, in that order, to the constructor.
 * All five annotation flags report false.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class StartPageOpeningDialogRepository__Factory implements Factory<StartPageOpeningDialogRepository> {
  @Override
  public StartPageOpeningDialogRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
    // SettingsRepository is requested from the same scope, so whatever that scope provides for it
    // must be built before this repository can be constructed.
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    return new StartPageOpeningDialogRepository(localStorage, settingsRepository);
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
