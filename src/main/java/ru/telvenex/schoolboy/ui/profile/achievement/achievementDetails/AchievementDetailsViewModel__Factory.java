/*
 * Builds a new AchievementDetailsViewModel by resolving its one AchievementRepository dependency
 * from the given Toothpick scope and passing it to the constructor. Every flag method returns
 * false and getTargetScope returns its argument, so each createInstance call makes a fresh,
 * uncached view model.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails;

import toothpick.Factory;
import toothpick.Scope;

public final class AchievementDetailsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails.AchievementDetailsViewModel> {

  @Override
  public AchievementDetailsViewModel createInstance(Scope scope) {
    // Lookups run on the caller's scope itself, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    return new ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails.AchievementDetailsViewModel((ru.telvenex.schoolboy.data.repository.AchievementRepository) parent);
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
