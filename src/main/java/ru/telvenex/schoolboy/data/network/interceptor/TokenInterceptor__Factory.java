/*
 * Creates a TokenInterceptor whose only dependency, an OAuthRepository, is resolved from the
 * requesting scope. Each request yields a new interceptor because no scope or singleton flag is
 * set.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import ru.telvenex.schoolboy.data.repository.OAuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenInterceptor__Factory implements Factory<TokenInterceptor> {
  @Override
  public TokenInterceptor createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // This lookup is eager, so the repository exists before the interceptor does, and a resolution
    // failure propagates out of createInstance.
    OAuthRepository oAuthRepository = targetScope.getInstance(OAuthRepository.class);
    return new TokenInterceptor(oAuthRepository);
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
