/*
 * Builds a SubjectPerformanceViewModel for Toothpick from seven scope lookups: two qualified
 * Strings naming the academic term and the subject, LocalStorage, a SettingSendAverageInteractor,
 * an ErrorHandler, and the academic-term and performance interactors. Both ids have type String,
 * so only their qualifier names tell them apart. The values go to the constructor by position, in
 * the order they are fetched. No scope, singleton or releasable annotation is reported.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors;
import ru.telvenex.schoolboy.interactor.PerformanceInteractors;
import ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class SubjectPerformanceViewModel__Factory implements Factory<SubjectPerformanceViewModel> {
  @Override
  public SubjectPerformanceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    java.lang.String p1 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AcademicTermId");
    // Same type as p1 but a different qualifier, SubjectId. Swapping the two names would hand the
    // view model the term id as its subject id without any compile error.
    java.lang.String p2 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.SubjectId");
    LocalStorage p3 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    SettingSendAverageInteractor p4 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor.class);
    ErrorHandler p5 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    AcademicTermInteractors p6 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AcademicTermInteractors.class);
    PerformanceInteractors p7 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PerformanceInteractors.class);
    // Order matters here: p1 is the term id and p2 the subject id, so the constructor's two String
    // parameters must keep that sequence.
    return new SubjectPerformanceViewModel(p1, p2, p3, p4, p5, p6, p7);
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
