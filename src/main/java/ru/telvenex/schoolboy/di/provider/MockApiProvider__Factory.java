/*
 * Lets Toothpick create a MockApiProvider. It has no dependencies and all annotation flags are
 * false.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class MockApiProvider__Factory implements Factory<MockApiProvider> {
  @Override
  public MockApiProvider createInstance(Scope scope) {
    // The scope is ignored here because the constructor takes no arguments.
    return new MockApiProvider();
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
