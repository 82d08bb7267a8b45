/*
 * Builds a StoryCardViewModel for Toothpick by resolving five dependencies from the scope given to
 * createInstance and passing them to the constructor in its parameter order. Every annotation
 * query returns false and getTargetScope returns its argument, so each request creates a fresh
 * view model wired from the caller's scope rather than reusing a cached one.
 */
package ru.telvenex.schoolboy.ui.profile.story.viewmodel;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.interactor.SendRequestInteractors;
import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.ui.CustomTabsNavigator;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class StoryCardViewModel__Factory implements Factory<StoryCardViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public StoryCardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The five lookups run in sequence; a failure in any of them stops creation before the
    // constructor is called.
    SendRequestInteractors sendRequestInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SendRequestInteractors.class);
    SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    LocalStorage localStorage = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    CustomTabsNavigator customTabsNavigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    return new StoryCardViewModel(sendRequestInteractors, sessionInteractors, localStorage, errorHandler, customTabsNavigator);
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

  /**
   * No scope annotation is reported, which is why getTargetScope below does not switch to another
   * scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
