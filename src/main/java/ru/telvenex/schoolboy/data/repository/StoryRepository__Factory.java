/*
 * Builds a StoryRepository for Toothpick with the network Api as its only dependency, resolved
 * from the caller's scope; every annotation flag is false.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class StoryRepository__Factory implements Factory<StoryRepository> {
  @Override
  public StoryRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This Api lookup is the only dependency resolution, so it is also the only point where
    // construction can fail for want of a binding.
    Api api = targetScope.getInstance(Api.class);
    return new StoryRepository(api);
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
