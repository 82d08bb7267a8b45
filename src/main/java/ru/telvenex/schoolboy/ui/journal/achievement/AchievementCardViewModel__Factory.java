/*
 * Creates AchievementCardViewModel instances for Toothpick, resolving an unnamed String and a
 * GetAchievementUC from the given scope and passing them to the constructor.
 */
package ru.telvenex.schoolboy.ui.journal.achievement;

import ru.telvenex.schoolboy.domain.journal.GetAchievementUC;

import toothpick.Factory;
import toothpick.Scope;

public final class AchievementCardViewModel__Factory implements Factory<AchievementCardViewModel> {
  /**
   * Every flag returns false, so the type is unscoped and never cached as a singleton, and each
   * request builds a new view model.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public AchievementCardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up by type alone, so it must be bound without a name.
    AchievementCardViewModel achievementCardViewModel = new AchievementCardViewModel(targetScope.getInstance(String.class),targetScope.getInstance(GetAchievementUC.class));
    return achievementCardViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
