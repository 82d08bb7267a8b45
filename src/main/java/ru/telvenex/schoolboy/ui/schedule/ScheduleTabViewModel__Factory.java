/*
 * Builds a ScheduleTabViewModel for Toothpick from four dependencies resolved in the scope passed
 * to createInstance: schedule, custom event and homework interactors plus an ErrorHandler. Because
 * every annotation query returns false and getTargetScope returns its argument, a new instance is
 * created on each request and wired from the requesting scope.
 */
package ru.telvenex.schoolboy.ui.schedule;

import ru.telvenex.schoolboy.interactor.CustomEventInteractors;
import ru.telvenex.schoolboy.interactor.HomeworkInteractors;
import ru.telvenex.schoolboy.interactor.ScheduleInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleTabViewModel__Factory implements Factory<ScheduleTabViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ScheduleTabViewModel createInstance(Scope scope) {
    // All four lookups go to this same scope, so it must be able to resolve each type; if one
    // fails, the constructor is never reached.
    Scope targetScope = getTargetScope(scope);
    ScheduleInteractors scheduleInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.ScheduleInteractors.class);
    CustomEventInteractors customEventInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.CustomEventInteractors.class);
    HomeworkInteractors homeworkInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkInteractors.class);
    ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ScheduleTabViewModel(scheduleInteractors, customEventInteractors, homeworkInteractors, errorHandler);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
