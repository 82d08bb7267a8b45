/*
 * Builds a FirebaseConfig for the Toothpick injector by taking a FirebaseRemoteConfig and its
 * FirebaseRemoteConfigSettings from the requesting scope and passing both to the constructor.
 * Every annotation flag reports false, so the object is unscoped and each request gets a new
 * instance.
 */
package ru.telvenex.schoolboy.data.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseConfig__Factory implements Factory<FirebaseConfig> {
  @Override
  public FirebaseConfig createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // The two lookups run in constructor-argument order. If either one cannot be resolved, the
    // exception leaves createInstance before any FirebaseConfig exists.
    FirebaseRemoteConfig remoteConfig = targetScope.getInstance(FirebaseRemoteConfig.class);
    FirebaseRemoteConfigSettings remoteConfigSettings = targetScope.getInstance(FirebaseRemoteConfigSettings.class);
    return new FirebaseConfig(remoteConfig, remoteConfigSettings);
  }

  /**
   * Returns the caller's scope unchanged, so dependencies are resolved from wherever the injection
   * was requested.
   */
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
