/*
 * Creates a CustomEventRepository from the network Api and a ScheduleRoomRepository resolved from
 * the requesting scope, in constructor-argument order.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class CustomEventRepository__Factory implements Factory<CustomEventRepository> {
  @Override
  public CustomEventRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    // This lookup is eager: ScheduleRoomRepository, and anything its factory needs, is created
    // before the repository, and a failure there aborts this factory.
    ScheduleRoomRepository scheduleRoomRepository = targetScope.getInstance(ScheduleRoomRepository.class);
    return new CustomEventRepository(api, scheduleRoomRepository);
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

  /**
   * Reported as false, so each injection of CustomEventRepository calls createInstance again.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
