/*
 * Creates DigestCardViewModel instances for Toothpick by resolving an unnamed String, a
 * MarkDigestAsViewedUC, a GetDigestUC and an ErrorHandler from the given scope, in the
 * constructor's argument order.
 */
package ru.telvenex.schoolboy.ui.journal.digest;

import ru.telvenex.schoolboy.domain.journal.GetDigestUC;
import ru.telvenex.schoolboy.domain.journal.MarkDigestAsViewedUC;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DigestCardViewModel__Factory implements Factory<DigestCardViewModel> {
  /**
   * With all five flags false, Toothpick ties nothing to a scope or singleton, so each lookup
   * constructs a new view model.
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
  public DigestCardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are evaluated left to right, so any failing lookup stops creation before the
    // constructor runs.
    DigestCardViewModel digestCardViewModel = new DigestCardViewModel(targetScope.getInstance(String.class),targetScope.getInstance(MarkDigestAsViewedUC.class),targetScope.getInstance(GetDigestUC.class),targetScope.getInstance(ErrorHandler.class));
    return digestCardViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
