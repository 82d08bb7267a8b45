package ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements;

import toothpick.Factory;
import toothpick.Scope;

public final class InformationAboutAchievementsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements.InformationAboutAchievementsViewModel> {

  @Override
  public InformationAboutAchievementsViewModel createInstance(Scope scope) {
    // Uses the incoming scope directly, so the bindings visible from that scope decide which
    // instances are injected.
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AchievementInteractors.class);
    Object parent_1 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    Object parent_2 = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    return new ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements.InformationAboutAchievementsViewModel((ru.telvenex.schoolboy.data.persistent.LocalStorage) parent , (ru.telvenex.schoolboy.interactor.AchievementInteractors) parent_0 , (ru.telvenex.schoolboy.util.ErrorHandler) parent_1 , (ru.telvenex.schoolboy.ui.CustomTabsNavigator) parent_2);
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
