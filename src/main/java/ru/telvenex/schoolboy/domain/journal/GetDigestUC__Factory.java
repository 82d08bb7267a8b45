/*
 * Provides GetDigestUC to Toothpick by resolving the JournalRepository bound in the requesting
 * scope and passing it to the constructor. The other journal use-case factories make the same
 * repository lookup.
 */
package ru.telvenex.schoolboy.domain.journal;

import ru.telvenex.schoolboy.data.repository.JournalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDigestUC__Factory implements Factory<GetDigestUC> {
  @Override
  public GetDigestUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    JournalRepository journalRepository = targetScope.getInstance(JournalRepository.class);
    return new GetDigestUC(journalRepository);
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
   * Because this returns its argument, each GetDigestUC receives whatever JournalRepository is
   * bound in the scope that requested it.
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
