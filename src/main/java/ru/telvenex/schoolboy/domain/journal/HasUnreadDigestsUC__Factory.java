/*
 * Builds HasUnreadDigestsUC from two dependencies, a JournalRepository and an ErrorHandler, both
 * resolved from the scope that Toothpick passes in. The factory keeps no state and reports no
 * annotations, so the use case is neither cached nor tied to a particular scope.
 */
package ru.telvenex.schoolboy.domain.journal;

import ru.telvenex.schoolboy.data.repository.JournalRepository;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class HasUnreadDigestsUC__Factory implements Factory<HasUnreadDigestsUC> {
  @Override
  public HasUnreadDigestsUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    JournalRepository journalRepository = targetScope.getInstance(JournalRepository.class);
    // The two lookups follow the order of the constructor's parameters, and both must resolve
    // before the constructor is called.
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new HasUnreadDigestsUC(journalRepository, errorHandler);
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
