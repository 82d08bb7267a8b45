/*
 * Gives Toothpick a way to make StoryArchiveInteractors from a StoryArchiveRepository found in the
 * scope passed to createInstance.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class StoryArchiveInteractors__Factory implements Factory<StoryArchiveInteractors> {

  @Override
  public StoryArchiveInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only one dependency is resolved. A new constructor parameter needs a matching getInstance
    // argument here, in the same position.
    StoryArchiveInteractors storyArchiveInteractors = new StoryArchiveInteractors(targetScope.getInstance(ru.telvenex.schoolboy.data.repository.StoryArchiveRepository.class)
    );
    return storyArchiveInteractors;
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
    // The class is not tied to a named scope, which is why getTargetScope returns the caller's
    // scope.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
