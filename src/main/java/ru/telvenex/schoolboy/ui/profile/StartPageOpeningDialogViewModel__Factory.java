/*
 * Creates a StartPageOpeningDialogViewModel whose only dependency, the start page opening dialog
 * repository, is fetched from the requesting scope. The false annotation flags make it unscoped,
 * so each request yields a new instance.
 */
package ru.telvenex.schoolboy.ui.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class StartPageOpeningDialogViewModel__Factory implements Factory<StartPageOpeningDialogViewModel> {
  @Override
  public StartPageOpeningDialogViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.data.repository.StartPageOpeningDialogRepository startPageOpeningDialogRepository = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.StartPageOpeningDialogRepository.class);
    return new StartPageOpeningDialogViewModel(startPageOpeningDialogRepository);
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
  public boolean hasScopeAnnotation() {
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
  /**
   * Returning the given scope keeps resolution in the caller's scope chain instead of redirecting
   * it to another scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
