/*
 * Lets Toothpick create a MoshiProvider. It has no dependencies and reports no annotations.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class MoshiProvider__Factory implements Factory<MoshiProvider> {
  @Override
  public MoshiProvider createInstance(Scope scope) {
    // Nothing is resolved from scope before the no-argument constructor runs.
    return new MoshiProvider();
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
