/*
 * Lets Toothpick build an OkHttpProvider by resolving eight dependencies from the requesting
 * scope: six network interceptor or authenticator types, the Boolean PrimitiveWrapper named
 * TrustAllCertificatesQualifier, and ErrorHandler. The values are requested one after another and
 * then passed to the constructor in that same order. Every annotation flag is false, and
 * getTargetScope returns the scope unchanged.
 */
package ru.telvenex.schoolboy.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpProvider__Factory implements Factory<OkHttpProvider> {
  @Override
  public OkHttpProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // The lookups run in sequence. If a later one fails, the earlier instances have already been
    // obtained from the scope.
    parentImpl = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.TokenInterceptor.class);
    Object parentImpl1;
    parentImpl1 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.RequestIdInterceptor.class);
    Object parentImpl2;
    parentImpl2 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.TokenAuthenticator.class);
    Object parentImpl3;
    parentImpl3 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.LanguageInterceptor.class);
    Object parentImpl4;
    parentImpl4 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.HostSelectorInterceptor.class);
    Object parentImpl5;
    parentImpl5 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.interceptor.RetryAllowedInterceptor.class);
    Object parentImpl6;
    parentImpl6 = targetScope.getInstance(ru.telvenex.schoolboy.di.PrimitiveWrapper.class, "ru.telvenex.schoolboy.di.qualifier.TrustAllCertificatesQualifier");
    Object parentImpl7;
    parentImpl7 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // The casts must follow the constructor's parameter order. Reordering the constructor means
    // reordering these arguments too.
    return new OkHttpProvider((ru.telvenex.schoolboy.data.network.interceptor.TokenInterceptor) parentImpl, (ru.telvenex.schoolboy.data.network.interceptor.RequestIdInterceptor) parentImpl1, (ru.telvenex.schoolboy.data.network.interceptor.TokenAuthenticator) parentImpl2, (ru.telvenex.schoolboy.data.network.interceptor.LanguageInterceptor) parentImpl3, (ru.telvenex.schoolboy.data.network.interceptor.HostSelectorInterceptor) parentImpl4, (ru.telvenex.schoolboy.data.network.interceptor.RetryAllowedInterceptor) parentImpl5, (ru.telvenex.schoolboy.di.PrimitiveWrapper<java.lang.Boolean>) parentImpl6, (ru.telvenex.schoolboy.util.ErrorHandler) parentImpl7);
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
