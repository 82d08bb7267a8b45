/*
 * Creates a FirebaseRemoteRepository around a FirebaseConfig taken from the requesting scope.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.firebase.FirebaseConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseRemoteRepository__Factory implements Factory<FirebaseRemoteRepository> {
  @Override
  public FirebaseRemoteRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // If FirebaseConfig has no other binding, this may run FirebaseConfig's own factory, which
    // first resolves a FirebaseRemoteConfig and its settings.
    FirebaseConfig firebaseConfig = targetScope.getInstance(FirebaseConfig.class);
    return new FirebaseRemoteRepository(firebaseConfig);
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

  /**
   * False, so the repository is rebuilt on every injection rather than kept as one shared
   * instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
