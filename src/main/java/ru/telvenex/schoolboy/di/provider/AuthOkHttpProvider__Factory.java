/*
 * Lets Toothpick build an AuthOkHttpProvider whose only dependency is the Boolean PrimitiveWrapper
 * named TrustAllCertificatesQualifier. OkHttpProvider__Factory looks up the same binding, and all
 * annotation flags are false.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthOkHttpProvider__Factory implements Factory<AuthOkHttpProvider> {
  @Override
  public AuthOkHttpProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // The raw-class lookup is cast without a check to PrimitiveWrapper<Boolean> on the next line.
    parentImpl = targetScope.getInstance(ru.telvenex.schoolboy.di.PrimitiveWrapper.class, "ru.telvenex.schoolboy.di.qualifier.TrustAllCertificatesQualifier");
    return new AuthOkHttpProvider((ru.telvenex.schoolboy.di.PrimitiveWrapper<java.lang.Boolean>) parentImpl);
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
