/*
 * Creates a SubjectYearMarksViewModel on demand for Toothpick. It fetches the performance
 * interactors, error handler, academic term id and new-notifications source from the requesting
 * scope, in constructor order. With every scope and singleton flag false, Toothpick caches nothing
 * and builds a new view model for each request. The dependencies themselves are shared or not
 * according to their own bindings.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SubjectYearMarksViewModel__Factory implements Factory<SubjectYearMarksViewModel> {
  @Override
  public SubjectYearMarksViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.PerformanceInteractors performanceInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PerformanceInteractors.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // The lookup uses a qualifier name as well as the type, because the bare String type alone
    // could match any string binding.
    String academicTermId = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AcademicTermId");
    ru.telvenex.schoolboy.domain.notifications.HasNewNotifications hasNewNotifications = targetScope.getInstance(ru.telvenex.schoolboy.domain.notifications.HasNewNotifications.class);
    return new SubjectYearMarksViewModel(performanceInteractors, errorHandler, academicTermId, hasNewNotifications);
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
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
