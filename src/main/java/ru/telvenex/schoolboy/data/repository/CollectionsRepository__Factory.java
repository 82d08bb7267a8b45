/*
 * Creates a CollectionsRepository by pairing the network Api with a CollectionsRoomRepository,
 * both resolved from the requesting scope. Resolving CollectionsRoomRepository may run its own
 * factory, which needs an OAuthRepository and a ScheduleRoomDb.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionsRepository__Factory implements Factory<CollectionsRepository> {
  @Override
  public CollectionsRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    CollectionsRoomRepository collectionsRoomRepository = targetScope.getInstance(CollectionsRoomRepository.class);
    return new CollectionsRepository(api, collectionsRoomRepository);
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

  /**
   * False here, together with getTargetScope returning its argument, means the repository is not
   * pinned to any particular scope.
   */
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
