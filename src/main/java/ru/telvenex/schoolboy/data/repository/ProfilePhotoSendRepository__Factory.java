/*
 * Creates a ProfilePhotoSendRepository from the network Api and a ProfileRepository. Looking up
 * ProfileRepository runs that type's factory, which resolves fourteen dependencies, so a missing
 * binding anywhere in that chain also stops this factory.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePhotoSendRepository__Factory implements Factory<ProfilePhotoSendRepository> {
  @Override
  public ProfilePhotoSendRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    ProfileRepository profileRepository = parentScope.getInstance(ProfileRepository.class);
    // The Api argument has to come before ProfileRepository, as the constructor expects.
    return new ProfilePhotoSendRepository(api, profileRepository);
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
