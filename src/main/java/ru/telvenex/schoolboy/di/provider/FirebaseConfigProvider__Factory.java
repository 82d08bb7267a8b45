/*
 * Lets Toothpick create a FirebaseConfigProvider. It needs no dependencies and reports no scope or
 * singleton annotations.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseConfigProvider__Factory implements Factory<FirebaseConfigProvider> {
  @Override
  public FirebaseConfigProvider createInstance(Scope scope) {
    // The scope argument is unused because the constructor takes nothing.
    return new FirebaseConfigProvider();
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
