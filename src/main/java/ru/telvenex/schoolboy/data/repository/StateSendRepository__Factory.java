/*
 * Creates a StateSendRepository for Toothpick from the network Api and ProfileRoomRepository found
 * in the scope passed in, with no scope or singleton annotation reported.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class StateSendRepository__Factory implements Factory<StateSendRepository> {
  @Override
  public StateSendRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    ProfileRoomRepository profileRepository = targetScope.getInstance(ProfileRoomRepository.class);
    return new StateSendRepository(api, profileRepository);
  }

  /**
   * Returning the incoming scope means dependencies are looked up, and the instance created, in
   * the caller's own scope rather than in another scope.
   */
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
