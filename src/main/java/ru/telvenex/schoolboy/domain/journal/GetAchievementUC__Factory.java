/*
 * Builds GetAchievementUC from a GetJournalUC resolved through the same scope. Creating this use
 * case therefore first makes Toothpick build GetJournalUC through GetJournalUC__Factory.
 */
package ru.telvenex.schoolboy.domain.journal;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAchievementUC__Factory implements Factory<GetAchievementUC> {
  @Override
  public GetAchievementUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving GetJournalUC in turn needs a JournalRepository from this scope, so that binding
    // must be present before an achievement use case can be built.
    GetJournalUC getJournalUC = targetScope.getInstance(GetJournalUC.class);
    return new GetAchievementUC(getJournalUC);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
