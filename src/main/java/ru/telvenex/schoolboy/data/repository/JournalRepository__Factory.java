/*
 * Creates a JournalRepository whose only dependency is the network Api, resolved from the
 * requesting scope. The factory reports no annotations, so the repository is unscoped and rebuilt
 * for each injection.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class JournalRepository__Factory implements Factory<JournalRepository> {
  @Override
  public JournalRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // If Api cannot be resolved, the failure propagates out of createInstance and no repository is
    // built.
    Api api = targetScope.getInstance(Api.class);
    return new JournalRepository(api);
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
