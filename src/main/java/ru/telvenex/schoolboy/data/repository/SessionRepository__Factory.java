/*
 * Wraps the network Api, resolved from the given scope, in a new SessionRepository. The flag
 * methods return false, so the factory asks for no singleton or scope binding.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionRepository__Factory implements Factory<SessionRepository> {
  @Override
  public SessionRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    // Api is the constructor's only argument.
    return new SessionRepository(api);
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
