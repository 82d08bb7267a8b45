/*
 * Builds a SubjectAverageMarksViewModel for Toothpick from five scope lookups: the academic-term
 * and performance interactors, an ErrorHandler, LocalStorage, and a String qualified as
 * AcademicTermId. They are passed to the constructor by position, so the order p1 to p5 must match
 * its parameter list. No scope, singleton or releasable annotation is reported.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors;
import ru.telvenex.schoolboy.interactor.PerformanceInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class SubjectAverageMarksViewModel__Factory implements Factory<SubjectAverageMarksViewModel> {
  @Override
  public SubjectAverageMarksViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AcademicTermInteractors p1 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AcademicTermInteractors.class);
    PerformanceInteractors p2 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PerformanceInteractors.class);
    ErrorHandler p3 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    LocalStorage p4 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    // The term id comes from a String bound under the AcademicTermId qualifier name, so whichever
    // scope creates this view model has to supply that named binding.
    java.lang.String p5 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AcademicTermId");
    // Arguments are positional, from p1 (AcademicTermInteractors) through p5 (the term id), so
    // reordering the constructor's parameters requires reordering them here.
    return new SubjectAverageMarksViewModel(p1, p2, p3, p4, p5);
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
