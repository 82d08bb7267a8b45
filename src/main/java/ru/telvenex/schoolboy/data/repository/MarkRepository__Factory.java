/*
 * Assembles a MarkRepository from the network Api, LocalStorage and the PerformanceRoomRepository,
 * all resolved from the given scope. Resolving PerformanceRoomRepository runs its own factory,
 * which in turn looks up OAuthRepository and the performance Room database. The flag methods
 * report no annotations, so no scope binding is requested.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkRepository__Factory implements Factory<MarkRepository> {
  @Override
  public MarkRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    LocalStorage localStorage = parentScope.getInstance(LocalStorage.class);
    PerformanceRoomRepository performanceRoomRepository = parentScope.getInstance(PerformanceRoomRepository.class);
    // The argument order Api, LocalStorage, PerformanceRoomRepository has to match the
    // MarkRepository constructor.
    return new MarkRepository(api, localStorage, performanceRoomRepository);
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
