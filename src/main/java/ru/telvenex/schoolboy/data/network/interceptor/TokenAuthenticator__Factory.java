/*
 * Builds a TokenAuthenticator from an OAuthRepository, a Moshi instance and an ErrorHandler that
 * are resolved immediately, plus a SessionInteractors that is resolved lazily. The three eager
 * lookups run in constructor-argument order. The lazy one waits until the authenticator first
 * calls get on it.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import com.squareup.moshi.Moshi;

import ru.telvenex.schoolboy.data.repository.OAuthRepository;
import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Lazy;
import toothpick.Scope;

public final class TokenAuthenticator__Factory implements Factory<TokenAuthenticator> {
  @Override
  public TokenAuthenticator createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    OAuthRepository oAuthRepository = targetScope.getInstance(OAuthRepository.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // getLazy returns a Toothpick Lazy rather than an instance, so SessionInteractors is neither
    // looked up nor built while the authenticator is being constructed. The first get() call does
    // that work.
    Lazy<SessionInteractors> lazyLogoutInteractor = targetScope.getLazy(SessionInteractors.class);
    return new TokenAuthenticator(oAuthRepository, moshi, errorHandler, lazyLogoutInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
