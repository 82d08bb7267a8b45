/*
 * Creates a ProfileRoomRepository from OAuthRepository and the profile Room database, both looked
 * up in the given scope. ProfileRepository's factory is one consumer of this type. The flags
 * return false, so no scope or singleton handling is requested.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.profile.ProfileRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRoomRepository__Factory implements Factory<ProfileRoomRepository> {
  @Override
  public ProfileRoomRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    ru.telvenex.schoolboy.data.repository.OAuthRepository oAuthRepository = parentScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    ProfileRoomDb profileRoomDb = parentScope.getInstance(ProfileRoomDb.class);
    // Constructor order is OAuthRepository first, then ProfileRoomDb.
    return new ProfileRoomRepository(oAuthRepository, profileRoomDb);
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
