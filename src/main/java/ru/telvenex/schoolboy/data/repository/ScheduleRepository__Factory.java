/*
 * Builds a ScheduleRepository from the network Api and the ScheduleRoomRepository, both resolved
 * from the scope. The Room repository's own factory looks up OAuthRepository and the schedule
 * database. The flag methods return false, so no scope handling is requested.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleRepository__Factory implements Factory<ScheduleRepository> {
  @Override
  public ScheduleRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    ScheduleRoomRepository scheduleRoomRepository = parentScope.getInstance(ScheduleRoomRepository.class);
    // The constructor expects Api first and the Room repository second.
    return new ScheduleRepository(api, scheduleRoomRepository);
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
