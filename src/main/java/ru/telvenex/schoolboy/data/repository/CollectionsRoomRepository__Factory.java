/*
 * Creates a CollectionsRoomRepository from an OAuthRepository and a ScheduleRoomDb, both looked up
 * in the requesting scope before the constructor runs. The token interceptor and homework room
 * repository factories ask for the same OAuthRepository type, so whether they all share one object
 * depends on how OAuthRepository is bound in the scope.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class CollectionsRoomRepository__Factory implements Factory<CollectionsRoomRepository> {
  @Override
  public CollectionsRoomRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    OAuthRepository oAuthRepository = targetScope.getInstance(OAuthRepository.class);
    ScheduleRoomDb scheduleRoomDb = targetScope.getInstance(ScheduleRoomDb.class);
    return new CollectionsRoomRepository(oAuthRepository, scheduleRoomDb);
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
