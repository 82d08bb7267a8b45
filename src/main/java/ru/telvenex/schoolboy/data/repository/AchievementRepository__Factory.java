/*
 * Creates an AchievementRepository from the network Api, LocalStorage, a ProfileRepository and a
 * ProfileRoomRepository, all resolved eagerly from the requesting scope in constructor-argument
 * order. No scope flag is set, so each injection gets a separate repository.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class AchievementRepository__Factory implements Factory<AchievementRepository> {
  @Override
  public AchievementRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    // This may run LocalStorage's own factory, which in turn resolves a Context and a Moshi
    // instance.
    LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    ProfileRoomRepository profileRoomRepository = targetScope.getInstance(ProfileRoomRepository.class);
    return new AchievementRepository(api, localStorage, profileRepository, profileRoomRepository);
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
   * Reported as false, so Toothpick does not cache the result as a singleton.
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
