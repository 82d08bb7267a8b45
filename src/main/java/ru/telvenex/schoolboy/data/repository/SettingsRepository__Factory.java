/*
 * Builds a SettingsRepository for the Toothpick injector. createInstance pulls LocalStorage and
 * six Room-backed repositories from the scope returned by getTargetScope and passes them straight
 * to the constructor. That target scope is simply the scope handed in. Every annotation query
 * answers false, so Toothpick sees no scope, releasable or singleton rule attached to the class.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsRepository__Factory implements Factory<SettingsRepository> {
  @Override
  public SettingsRepository createInstance(Scope scope) {
    // All seven dependencies are resolved from this one scope before construction, so a missing
    // binding for any of them fails here and no SettingsRepository is created.
    Scope targetScope = getTargetScope(scope);
    LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
    ProfileRoomRepository profileRepository = targetScope.getInstance(ProfileRoomRepository.class);
    ScheduleRoomRepository scheduleRepository = targetScope.getInstance(ScheduleRoomRepository.class);
    HomeworkRoomRepository homeworkRepository = targetScope.getInstance(HomeworkRoomRepository.class);
    PerformanceRoomRepository performanceRepository = targetScope.getInstance(PerformanceRoomRepository.class);
    CollectionsRoomRepository collectionsRepository = targetScope.getInstance(CollectionsRoomRepository.class);
    LessonRoomRepository lessonsRepository = targetScope.getInstance(LessonRoomRepository.class);
    // Arguments are positional and must follow the SettingsRepository constructor's parameter
    // order; each has a distinct type, so a reordering would not compile rather than silently swap
    // values.
    return new SettingsRepository(localStorage, profileRepository, scheduleRepository, homeworkRepository, performanceRepository, collectionsRepository, lessonsRepository);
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
