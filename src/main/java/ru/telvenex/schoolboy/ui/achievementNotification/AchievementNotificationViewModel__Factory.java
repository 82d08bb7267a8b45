/*
 * Supplies AchievementNotificationViewModel objects to Toothpick, each constructed with the
 * AchievementInteractor resolved from the calling scope.
 */
package ru.telvenex.schoolboy.ui.achievementNotification;

import toothpick.Factory;
import toothpick.Scope;

public final class AchievementNotificationViewModel__Factory implements Factory<AchievementNotificationViewModel> {

  @Override
  public AchievementNotificationViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The view model gets whatever AchievementInteractor the scope yields. This factory does not
    // construct the interactor itself.
    AchievementNotificationViewModel achievementNotificationViewModel = new AchievementNotificationViewModel(targetScope.getInstance(ru.telvenex.schoolboy.interactor.AchievementInteractor.class)
    );
    return achievementNotificationViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The same scope comes back out, because no scope annotation redirects the lookups.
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
