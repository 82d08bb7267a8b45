/*
 * Supplies Toothpick with SettingSendAverageInteractor objects, each built around a
 * SettingSendRepository taken from the requesting scope.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingSendAverageInteractor__Factory implements Factory<SettingSendAverageInteractor> {

  @Override
  public SettingSendAverageInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot provide the repository, the lookup throws and no interactor is created.
    SettingSendAverageInteractor settingSendAverageInteractor = new SettingSendAverageInteractor(targetScope.getInstance(ru.telvenex.schoolboy.data.repository.SettingSendRepository.class)
    );
    return settingSendAverageInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means the instance is built in whichever scope asked for
    // it.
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
