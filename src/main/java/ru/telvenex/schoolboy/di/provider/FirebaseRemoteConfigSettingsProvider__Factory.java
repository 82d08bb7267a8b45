/*
 * Lets Toothpick create a FirebaseRemoteConfigSettingsProvider. It has no dependencies and all of
 * its annotation flags are false.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseRemoteConfigSettingsProvider__Factory implements Factory<FirebaseRemoteConfigSettingsProvider> {
  @Override
  public FirebaseRemoteConfigSettingsProvider createInstance(Scope scope) {
    // Nothing is read from scope, so a new provider is built from the no-argument constructor.
    return new FirebaseRemoteConfigSettingsProvider();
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
