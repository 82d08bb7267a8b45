/*
 * Creates a LessonRoomRepository from an OAuthRepository and the schedule Room database, both
 * taken from the scope passed to createInstance. It shares ScheduleRoomDb with the
 * ScheduleRoomRepository factory. Because the flag methods return false, Toothpick gets no
 * singleton or scope request for the result from this factory.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class LessonRoomRepository__Factory implements Factory<LessonRoomRepository> {
  @Override
  public LessonRoomRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    ru.telvenex.schoolboy.data.repository.OAuthRepository oAuthRepository = parentScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    ScheduleRoomDb scheduleRoomDb = parentScope.getInstance(ScheduleRoomDb.class);
    // Any exception from the getInstance calls above stops creation before this constructor runs.
    return new LessonRoomRepository(oAuthRepository, scheduleRoomDb);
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
