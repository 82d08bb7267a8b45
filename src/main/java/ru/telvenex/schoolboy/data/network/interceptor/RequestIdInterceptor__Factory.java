/*
 * Supplies RequestIdInterceptor instances to the injector. The class has no dependencies, so
 * createInstance calls the no-argument constructor directly and never consults the scope.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestIdInterceptor__Factory implements Factory<RequestIdInterceptor> {
  @Override
  public RequestIdInterceptor createInstance(Scope scope) {
    return new RequestIdInterceptor();
  }

  /**
   * Still returns the given scope, even though createInstance ignores it.
   */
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
