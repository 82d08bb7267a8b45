/*
 * Produces RefreshJournalUC by resolving a JournalRepository in the requesting scope and passing
 * it to the constructor. GetDigestUC, GetJournalUC and MarkDigestAsViewedUC receive the same kind
 * of dependency.
 */
package ru.telvenex.schoolboy.domain.journal;

import ru.telvenex.schoolboy.data.repository.JournalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RefreshJournalUC__Factory implements Factory<RefreshJournalUC> {
  @Override
  public RefreshJournalUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    JournalRepository journalRepository = targetScope.getInstance(JournalRepository.class);
    return new RefreshJournalUC(journalRepository);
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

  /**
   * This method and hasSingletonAnnotation both return false, so Toothpick keeps no
   * RefreshJournalUC instance between requests.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
