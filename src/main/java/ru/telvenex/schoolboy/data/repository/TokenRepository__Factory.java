/*
 * Provides TokenRepository to Toothpick. It resolves the network Api, an ErrorHandler and
 * LocalStorage from the incoming scope and passes them to the constructor, without reporting any
 * scope or singleton annotation.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenRepository__Factory implements Factory<TokenRepository> {
  @Override
  public TokenRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
    // The argument order Api, ErrorHandler, LocalStorage must match the TokenRepository
    // constructor; the three types differ, so a reordering would be a compile error.
    return new TokenRepository(api, errorHandler, localStorage);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
