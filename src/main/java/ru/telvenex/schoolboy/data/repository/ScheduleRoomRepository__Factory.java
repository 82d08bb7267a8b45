/*
 * Creates a ScheduleRoomRepository from OAuthRepository and the schedule Room database. It takes
 * the same two dependency types as LessonRoomRepository, so both repositories receive whatever
 * ScheduleRoomDb binding the scope provides. ScheduleRepository and ProfileRepository request this
 * type from their own factories.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleRoomRepository__Factory implements Factory<ScheduleRoomRepository> {
  @Override
  public ScheduleRoomRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    ru.telvenex.schoolboy.data.repository.OAuthRepository oAuthRepository = parentScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    ScheduleRoomDb scheduleRoomDb = parentScope.getInstance(ScheduleRoomDb.class);
    // Each flag below returns false, so this factory itself requests no singleton status for the
    // new object.
    return new ScheduleRoomRepository(oAuthRepository, scheduleRoomDb);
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
