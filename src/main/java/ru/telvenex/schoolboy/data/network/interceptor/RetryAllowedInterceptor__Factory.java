/*
 * Creates a RetryAllowedInterceptor around an ErrorHandler resolved from the requesting scope.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class RetryAllowedInterceptor__Factory implements Factory<RetryAllowedInterceptor> {
  @Override
  public RetryAllowedInterceptor createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // Whether this ErrorHandler is shared with other consumers depends on how ErrorHandler is
    // bound in the scope; this factory only asks the scope for it.
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new RetryAllowedInterceptor(errorHandler);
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

  /**
   * Together with the other flags, false means no scope annotation applies, so a new interceptor
   * is built for each request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
