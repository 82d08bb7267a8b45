/*
 * Builds a RatingListViewModel for Toothpick by pulling its four dependencies out of the
 * requesting scope and passing them to the constructor. Every annotation flag below reports false,
 * so Toothpick treats the view model as unscoped and calls createInstance for each request. No
 * instance is cached or shared.
 */
package ru.telvenex.schoolboy.ui.performance.mark.rating;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class RatingListViewModel__Factory implements Factory<RatingListViewModel> {
  @Override
  public RatingListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.PerformanceInteractors performanceInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.PerformanceInteractors.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // The term id is a plain String, so only this qualifier name tells it apart from other String
    // bindings. The scope or one of its ancestors must hold a binding under that name.
    String academicTermId = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.AcademicTermId");
    ru.telvenex.schoolboy.data.persistent.LocalStorage ls = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    return new RatingListViewModel(performanceInteractors, errorHandler, academicTermId, ls);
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
   * Returning the given scope means the lookups above run in whichever scope asked for the view
   * model.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
