/*
 * Creates a HomeworkRoomRepository from an OAuthRepository and a HomeworkRoomDb resolved from the
 * requesting scope. It has the same two-argument shape as the collections room repository factory
 * and differs only in the database type it asks for.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.homework.HomeworkRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeworkRoomRepository__Factory implements Factory<HomeworkRoomRepository> {
  @Override
  public HomeworkRoomRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    OAuthRepository oAuthRepository = targetScope.getInstance(OAuthRepository.class);
    // The database object comes from the scope's HomeworkRoomDb binding; this factory never
    // creates one itself.
    HomeworkRoomDb homeworkRoomDb = targetScope.getInstance(HomeworkRoomDb.class);
    return new HomeworkRoomRepository(oAuthRepository, homeworkRoomDb);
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
