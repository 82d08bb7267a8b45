/*
 * Builds JournalTabViewModel from two journal use cases, GetJournalUC and RefreshJournalUC, both
 * resolved from the scope passed in. Each flag method returns false, so the container sees no
 * singleton, scope or releasable marking.
 */
package ru.telvenex.schoolboy.ui.journal;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class JournalTabViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.journal.JournalTabViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.journal.JournalTabViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.domain.journal.GetJournalUC getJournal = targetScope.getInstance(ru.telvenex.schoolboy.domain.journal.GetJournalUC.class);
    ru.telvenex.schoolboy.domain.journal.RefreshJournalUC refreshJournal = targetScope.getInstance(ru.telvenex.schoolboy.domain.journal.RefreshJournalUC.class);
    // Unlike the other factories here, this one depends on domain use case classes directly rather
    // than on interactors or an error handler.
    return new ru.telvenex.schoolboy.ui.journal.JournalTabViewModel(getJournal, refreshJournal);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
