/*
 * Wraps the network Api in a new NotificationRepository. Api is the single dependency and comes
 * from the scope given to createInstance. The flag methods return false, so no singleton or
 * releasable treatment is requested.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationRepository__Factory implements Factory<NotificationRepository> {
  @Override
  public NotificationRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    // If Api has no binding reachable from the scope, the lookup above fails and no repository is
    // built.
    return new NotificationRepository(api);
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
