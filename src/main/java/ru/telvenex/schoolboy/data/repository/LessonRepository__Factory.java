/*
 * Builds a LessonRepository by resolving the network Api and the homework and lesson Room
 * repositories from the injection scope, then passing them to its constructor. Every flag method
 * returns false, so the factory asks Toothpick for no singleton, scope or releasable handling of
 * the result.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class LessonRepository__Factory implements Factory<LessonRepository> {
  @Override
  public LessonRepository createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so all three lookups resolve in the caller's
    // scope and its parents rather than in a narrower one.
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    HomeworkRoomRepository homeworkRoomRepository = parentScope.getInstance(HomeworkRoomRepository.class);
    LessonRoomRepository lessonRoomRepository = parentScope.getInstance(LessonRoomRepository.class);
    // Arguments must stay in the constructor's order: Api, then homework storage, then lesson
    // storage.
    return new LessonRepository(api, homeworkRoomRepository, lessonRoomRepository);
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
