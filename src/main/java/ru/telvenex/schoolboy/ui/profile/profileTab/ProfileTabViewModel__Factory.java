/*
 * Builds a ProfileTabViewModel from six dependencies resolved in the requesting scope: session
 * interactors, an OAuth repository, an error handler, local storage, an account interactor and a
 * custom-tabs navigator. Lookups run in constructor parameter order before the view model is
 * created. Since each flag returns false and getTargetScope returns its argument, no instance is
 * cached and every request gives a new view model.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileTabViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabViewModel> {

  @Override
  public ProfileTabViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SessionInteractors.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    Object parent_1 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    Object parent_2 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    Object parent_3 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    Object parent_4 = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    // Each parent local is cast to the type it was requested as and passed by position; a new
    // constructor parameter needs its own lookup and cast here in the matching place.
    return new ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabViewModel((ru.telvenex.schoolboy.interactor.SessionInteractors) parent ,
        (ru.telvenex.schoolboy.data.repository.OAuthRepository) parent_0 , (ru.telvenex.schoolboy.util.ErrorHandler) parent_1 ,
        (ru.telvenex.schoolboy.data.persistent.LocalStorage) parent_2 , (ru.telvenex.schoolboy.interactor.AccountInteractor) parent_3 ,
        (ru.telvenex.schoolboy.ui.CustomTabsNavigator) parent_4);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
