package ru.telvenex.schoolboy.ui.profile.achievement.achievements;

import toothpick.Factory;
import toothpick.Scope;

public final class AchievementsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.achievement.achievements.AchievementsViewModel> {

  @Override
  public AchievementsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.ui.profile.achievement.achievements.GetAchievementUseCase.class);
    // Each Object local is cast back to the class it was requested as; a cast that does not match
    // the getInstance class fails at runtime with a ClassCastException.
    return new ru.telvenex.schoolboy.ui.profile.achievement.achievements.AchievementsViewModel((ru.telvenex.schoolboy.util.ErrorHandler) parent ,
        (GetAchievementUseCase) parent_0);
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
