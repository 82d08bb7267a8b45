/*
 * Builds a ProfileAllowedRepository whose only dependency is the network Api, taken from the given
 * scope. Every flag method returns false, so the result gets no scope or singleton request.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileAllowedRepository__Factory implements Factory<ProfileAllowedRepository> {
  @Override
  public ProfileAllowedRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    // getTargetScope returns its argument unchanged, so the lookup above used the caller's scope
    // directly.
    return new ProfileAllowedRepository(api);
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
