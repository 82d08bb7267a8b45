/*
 * Creates a RankPersonsRepository from the network Api and the PerformanceRoomRepository. Looking
 * up PerformanceRoomRepository also resolves OAuthRepository and the performance Room database
 * through that type's factory.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class RankPersonsRepository__Factory implements Factory<RankPersonsRepository> {
  @Override
  public RankPersonsRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    PerformanceRoomRepository performanceRoomRepository = parentScope.getInstance(PerformanceRoomRepository.class);
    // Because every flag returns false, this factory marks the new repository as neither scoped
    // nor singleton.
    return new RankPersonsRepository(api, performanceRoomRepository);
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
