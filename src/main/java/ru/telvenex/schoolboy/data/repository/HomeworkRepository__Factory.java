/*
 * Creates a HomeworkRepository from the network Api, a HomeworkRoomRepository and a
 * LessonRoomRepository, all resolved eagerly from the requesting scope in that order.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeworkRepository__Factory implements Factory<HomeworkRepository> {
  @Override
  public HomeworkRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    // Resolving HomeworkRoomRepository may run its factory, which first needs an OAuthRepository
    // and a HomeworkRoomDb.
    HomeworkRoomRepository homeworkRoomRepository = targetScope.getInstance(HomeworkRoomRepository.class);
    LessonRoomRepository lessonRoomRepository = targetScope.getInstance(LessonRoomRepository.class);
    return new HomeworkRepository(api, homeworkRoomRepository, lessonRoomRepository);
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
   * All five flags are false, so Toothpick treats HomeworkRepository as unscoped and calls
   * createInstance for each injection.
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
