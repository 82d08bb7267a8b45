package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement;

import toothpick.Factory;
import toothpick.Scope;

public final class MyAchievementPointsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.MyAchievementPointsViewModel> {

  @Override
  public MyAchievementPointsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class);
    Object parent_1 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    Object parent_2 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.VkIdInteractor.class);
    // The argument order must match the constructor's parameter list; the casts restore the types
    // that were held as Object.
    return new ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.MyAchievementPointsViewModel((ru.telvenex.schoolboy.data.repository.AchievementRepository) parent ,
        (ru.telvenex.schoolboy.data.repository.ProfileRepository) parent_0 , (ru.telvenex.schoolboy.util.ErrorHandler) parent_1 ,
        (ru.telvenex.schoolboy.interactor.VkIdInteractor) parent_2);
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
