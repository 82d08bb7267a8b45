/*
 * Constructs AppActivityViewModel for Toothpick from ten collaborators resolved in the calling
 * scope: interactors, use cases, repositories, local storage and an error handler. Each call
 * builds a new view model. The flag methods all return false, so no scope or singleton lifetime is
 * declared for it here.
 */
package ru.telvenex.schoolboy.ui.app;

import toothpick.Factory;
import toothpick.Scope;

public final class AppActivityViewModel__Factory implements Factory<AppActivityViewModel> {

  @Override
  public AppActivityViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ten arguments are positional, so adding, removing or reordering a constructor parameter
    // needs the same change in this list. The lookups are evaluated left to right, and the first
    // one that throws stops construction before the constructor runs.
    AppActivityViewModel appActivityViewModel = new AppActivityViewModel(targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class),
        targetScope.getInstance(ru.telvenex.schoolboy.interactor.SettingsInteractors.class),
        targetScope.getInstance(ru.telvenex.schoolboy.domain.story.HasUnreadStoriesUC.class),
        targetScope.getInstance(ru.telvenex.schoolboy.domain.notifications.HasNewNotifications.class),
        targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.TokenRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class),
        targetScope.getInstance(ru.telvenex.schoolboy.interactor.AchievementInteractor.class),
        targetScope.getInstance(ru.telvenex.schoolboy.interactor.ProfileAllowedInteractor.class),
        targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class)
    );
    return appActivityViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation applies, so every lookup uses the scope the caller passed in.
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
