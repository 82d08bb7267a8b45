/*
 * Lets Toothpick build an ApiProvider by resolving its four constructor dependencies from the
 * requesting scope: the OkHttpClient named by OkHttpQualifier, the unnamed Moshi, a Boolean
 * PrimitiveWrapper named UseMockApi, and ServiceApiUrlProvider. Every annotation query returns
 * false, and getTargetScope hands back the scope it was given.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(okhttp3.OkHttpClient.class, "ru.telvenex.schoolboy.di.qualifier.OkHttpQualifier");
    Object parentImpl1;
    parentImpl1 = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    Object parentImpl2;
    parentImpl2 = targetScope.getInstance(ru.telvenex.schoolboy.di.PrimitiveWrapper.class, "ru.telvenex.schoolboy.di.qualifier.UseMockApi");
    Object parentImpl3;
    parentImpl3 = targetScope.getInstance(ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider.class);
    // The casts follow the constructor's parameter order. Each qualifier string must equal the
    // binding's name exactly.
    return new ApiProvider((okhttp3.OkHttpClient) parentImpl, (com.squareup.moshi.Moshi) parentImpl1, (ru.telvenex.schoolboy.di.PrimitiveWrapper<java.lang.Boolean>) parentImpl2, (ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider) parentImpl3);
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
