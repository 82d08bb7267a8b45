/*
 * Builds a SettingsMoreViewModel for Toothpick by resolving seven dependencies from the scope
 * passed to createInstance: two repositories, ErrorHandler, three interactors and LocalStorage.
 * They are fetched in the constructor's parameter order and handed over in one call. With every
 * annotation query returning false and getTargetScope returning its argument, the factory creates
 * a new view model on each request, wired from the caller's own scope.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.data.repository.AchievementRepository;
import ru.telvenex.schoolboy.data.repository.ProfileRepository;
import ru.telvenex.schoolboy.interactor.AccountInteractor;
import ru.telvenex.schoolboy.interactor.SessionInteractors;
import ru.telvenex.schoolboy.interactor.VkIdInteractor;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsMoreViewModel__Factory implements Factory<SettingsMoreViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SettingsMoreViewModel createInstance(Scope scope) {
    // Because getTargetScope returns the scope unchanged, all seven lookups go to the scope that
    // made the request, so each of the seven types must be resolvable from it.
    Scope targetScope = getTargetScope(scope);
    AchievementRepository achievementRepository = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    ProfileRepository profileRepository = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    SessionInteractors sessionInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    AccountInteractor accountInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    LocalStorage localStorage = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    VkIdInteractor vkIdInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.VkIdInteractor.class);
    // A lookup that throws ends creation before this constructor runs, so no partly built view
    // model is returned.
    return new SettingsMoreViewModel(achievementRepository, profileRepository, errorHandler, sessionInteractors, accountInteractor, localStorage, vkIdInteractor);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
