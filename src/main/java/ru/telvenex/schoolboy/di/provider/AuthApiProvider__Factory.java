/*
 * Lets Toothpick build an AuthApiProvider from three values in the requesting scope: the
 * OkHttpClient named AuthOkHttpQualifier, the unnamed Moshi, and a String named AuthApiUrl. No
 * annotation flag is set, and dependencies are resolved in the scope passed in.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthApiProvider__Factory implements Factory<AuthApiProvider> {
  @Override
  public AuthApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(okhttp3.OkHttpClient.class, "ru.telvenex.schoolboy.di.qualifier.AuthOkHttpQualifier");
    Object parentImpl1;
    parentImpl1 = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    Object parentImpl2;
    // The qualifier is what separates this String from other String bindings, such as the
    // MsAuthApiUrl one read by MsAuthApiProvider__Factory.
    parentImpl2 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AuthApiUrl");
    return new AuthApiProvider((okhttp3.OkHttpClient) parentImpl, (com.squareup.moshi.Moshi) parentImpl1, (java.lang.String) parentImpl2);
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
