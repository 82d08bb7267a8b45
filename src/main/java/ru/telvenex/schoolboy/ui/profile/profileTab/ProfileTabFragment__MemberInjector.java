/*
 * Sets the errorHandler, localStorage and customTabsNavigator fields of an already built
 * ProfileTabFragment by looking each type up in the given scope, so those fields cannot be
 * private.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileTabFragment__MemberInjector implements MemberInjector<ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment> {

  @Override
  public void inject(ProfileTabFragment target, Scope scope) {
    target.errorHandler = scope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    target.localStorage = scope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    target.customTabsNavigator = scope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
  }
}
