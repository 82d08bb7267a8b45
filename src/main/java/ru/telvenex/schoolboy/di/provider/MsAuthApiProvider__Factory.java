/*
 * Lets Toothpick build an MsAuthApiProvider from the OkHttpClient named AuthOkHttpQualifier, the
 * unnamed Moshi, and a String named MsAuthApiUrl, all taken from the requesting scope. All
 * annotation flags are false.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class MsAuthApiProvider__Factory implements Factory<MsAuthApiProvider> {
  @Override
  public MsAuthApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // This is the same client binding that AuthApiProvider__Factory uses, so both providers
    // resolve AuthOkHttpQualifier.
    parentImpl = targetScope.getInstance(okhttp3.OkHttpClient.class, "ru.telvenex.schoolboy.di.qualifier.AuthOkHttpQualifier");
    Object parentImpl1;
    parentImpl1 = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    Object parentImpl2;
    // Only this qualifier distinguishes the URL from AuthApiUrl.
    parentImpl2 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.MsAuthApiUrl");
    return new MsAuthApiProvider((okhttp3.OkHttpClient) parentImpl, (com.squareup.moshi.Moshi) parentImpl1, (java.lang.String) parentImpl2);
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
