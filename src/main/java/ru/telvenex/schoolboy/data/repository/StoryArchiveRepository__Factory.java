/*
 * Creates a StoryArchiveRepository for Toothpick by resolving the network Api and
 * ProfileRoomRepository from the caller's scope and handing them to the constructor.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class StoryArchiveRepository__Factory implements Factory<StoryArchiveRepository> {
  @Override
  public StoryArchiveRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    ProfileRoomRepository profileRepository = targetScope.getInstance(ProfileRoomRepository.class);
    return new StoryArchiveRepository(api, profileRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Like the other has* methods here, answering false tells Toothpick this class carries none of
   * these annotations, so the factory requests no scoping or singleton handling.
   */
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
