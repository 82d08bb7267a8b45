/*
 * Builds a SubjectFinalMarksViewModel for Toothpick from three values: the performance
 * interactors, an ErrorHandler, and the String bound under the AcademicTermId qualifier. They are
 * resolved in the caller's scope and passed to the constructor by position. No scope, singleton or
 * releasable annotation is reported.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark;

import ru.telvenex.schoolboy.interactor.PerformanceInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class SubjectFinalMarksViewModel__Factory implements Factory<SubjectFinalMarksViewModel> {
  @Override
  public SubjectFinalMarksViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PerformanceInteractors p1 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PerformanceInteractors.class);
    ErrorHandler p2 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // Unlike the other two lookups, this one is keyed by a qualifier name. The scope must
    // therefore provide a String named AcademicTermId, the same name the average-marks view models
    // read.
    java.lang.String p3 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AcademicTermId");
    return new SubjectFinalMarksViewModel(p1, p2, p3);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
