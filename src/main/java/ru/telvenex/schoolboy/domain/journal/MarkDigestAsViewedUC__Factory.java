/*
 * Gives Toothpick a way to build MarkDigestAsViewedUC. createInstance resolves a JournalRepository
 * from the requesting scope and passes it to a new use case, and every annotation query returns
 * false.
 */
package ru.telvenex.schoolboy.domain.journal;

import ru.telvenex.schoolboy.data.repository.JournalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkDigestAsViewedUC__Factory implements Factory<MarkDigestAsViewedUC> {
  @Override
  public MarkDigestAsViewedUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    JournalRepository journalRepository = targetScope.getInstance(JournalRepository.class);
    return new MarkDigestAsViewedUC(journalRepository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the given scope means no other scope is chosen first, so resolution starts where the
   * request was made.
   */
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
