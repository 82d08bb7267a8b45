package ru.telvenex.schoolboy.ui.profile.achievement.achievements;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAchievementUseCase__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.achievement.achievements.GetAchievementUseCase> {

  @Override
  public GetAchievementUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both repositories are fetched before construction, in the constructor's parameter order.
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class);
    return new ru.telvenex.schoolboy.ui.profile.achievement.achievements.GetAchievementUseCase((ru.telvenex.schoolboy.data.repository.AchievementRepository) parent , (ru.telvenex.schoolboy.data.repository.ProfileRepository) parent_0);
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
