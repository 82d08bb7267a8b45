/*
 * Builds a StoryArchiveViewModel for Toothpick, resolving StoryArchiveInteractors and ErrorHandler
 * from the scope given to createInstance and passing them to the constructor in that order. Every
 * annotation query returns false and getTargetScope returns its argument, so a new instance is
 * made per request.
 */
package ru.telvenex.schoolboy.ui.profile.story.archive;

import ru.telvenex.schoolboy.interactor.StoryArchiveInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class StoryArchiveViewModel__Factory implements Factory<StoryArchiveViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public StoryArchiveViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StoryArchiveInteractors storyArchiveInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.StoryArchiveInteractors.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new StoryArchiveViewModel(storyArchiveInteractors, errorHandler);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returning the argument keeps resolution in the requesting scope instead of redirecting it to
   * another one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
