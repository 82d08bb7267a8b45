/*
 * Creates a HomeworkMaterialsRepository whose only dependency is the network Api, resolved from
 * the requesting scope. No scope, singleton or releasable flag is set, so every injection builds a
 * new repository.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeworkMaterialsRepository__Factory implements Factory<HomeworkMaterialsRepository> {
  @Override
  public HomeworkMaterialsRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    return new HomeworkMaterialsRepository(api);
  }

  /**
   * Returns the incoming scope, so Api is looked up from where the injection was requested.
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
