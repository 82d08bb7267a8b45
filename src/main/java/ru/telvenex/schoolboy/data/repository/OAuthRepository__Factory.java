/*
 * Creates an OAuthRepository from two authentication API clients, LocalStorage and a
 * ServiceApiUrlProvider, each resolved from the given scope. Several Room repository factories
 * here take OAuthRepository as a dependency, so every lookup of theirs passes through this factory
 * or through whatever binding Toothpick has for OAuthRepository. The flag methods report no
 * annotations.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.AuthApi;
import ru.telvenex.schoolboy.data.network.MsAuthApi;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OAuthRepository__Factory implements Factory<OAuthRepository> {
  @Override
  public OAuthRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    AuthApi authApi = parentScope.getInstance(AuthApi.class);
    // AuthApi and MsAuthApi are separate types, and each lookup needs its own binding in the
    // scope.
    MsAuthApi msAuthApi = parentScope.getInstance(MsAuthApi.class);
    LocalStorage localStorage = parentScope.getInstance(LocalStorage.class);
    ServiceApiUrlProvider serviceApiUrlProvider = parentScope.getInstance(ServiceApiUrlProvider.class);
    // The constructor takes these four arguments in exactly this order.
    return new OAuthRepository(authApi, msAuthApi, localStorage, serviceApiUrlProvider);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
