/*
 * Creates GetJournalUC from the JournalRepository resolved in the requesting scope.
 * GetAchievementUC__Factory obtains its GetJournalUC through this factory, so changing this
 * constructor's arguments affects both use cases.
 */
package ru.telvenex.schoolboy.domain.journal;

import ru.telvenex.schoolboy.data.repository.JournalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetJournalUC__Factory implements Factory<GetJournalUC> {
  @Override
  public GetJournalUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    JournalRepository journalRepository = targetScope.getInstance(JournalRepository.class);
    return new GetJournalUC(journalRepository);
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

  /**
   * With no singleton flag, each request for GetJournalUC gets a new object, including the request
   * made while building GetAchievementUC, unless the scope binds the class some other way.
   */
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
