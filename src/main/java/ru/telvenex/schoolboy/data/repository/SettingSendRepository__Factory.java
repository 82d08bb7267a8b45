/*
 * Creates a SettingSendRepository from the network Api and the PerformanceRoomRepository, both
 * taken from the given scope. Every flag returns false, so no scope or singleton treatment is
 * requested for the result.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingSendRepository__Factory implements Factory<SettingSendRepository> {
  @Override
  public SettingSendRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    PerformanceRoomRepository performanceRoomRepository = parentScope.getInstance(PerformanceRoomRepository.class);
    // The constructor expects Api first and the performance Room repository second.
    return new SettingSendRepository(api, performanceRoomRepository);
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
