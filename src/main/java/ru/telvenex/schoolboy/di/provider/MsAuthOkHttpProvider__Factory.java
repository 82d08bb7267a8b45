/*
 * Lets Toothpick create an MsAuthOkHttpProvider. It has no dependencies and all annotation flags
 * are false.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class MsAuthOkHttpProvider__Factory implements Factory<MsAuthOkHttpProvider> {
  @Override
  public MsAuthOkHttpProvider createInstance(Scope scope) {
    // Unlike AuthOkHttpProvider, nothing is read from scope, not even the certificate wrapper.
    return new MsAuthOkHttpProvider();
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
