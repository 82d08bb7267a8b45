/*
 * Builds an EventViewModel from three scope lookups: the custom event interactors, a date bound
 * under a named qualifier, and the error handler. All annotation flags report false, so the
 * container applies no singleton, scope or release rules to the result.
 */
package ru.telvenex.schoolboy.ui.event.dialog;

import java.time.LocalDate;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EventViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.event.dialog.EventViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.event.dialog.EventViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.CustomEventInteractors interactors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.CustomEventInteractors.class);
    // The date is looked up by the qualifier's full class name, so only a LocalDate bound under
    // that exact name matches; an unnamed LocalDate binding will not satisfy it.
    LocalDate date = targetScope.getInstance(LocalDate.class, "ru.telvenex.schoolboy.di.qualifier.EventDate");
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.event.dialog.EventViewModel(interactors, date, errorHandler);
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
