/*
 * Creates PerformanceTabViewModel instances for Toothpick from AcademicTermInteractors, an
 * ErrorHandler, a HasNewNotifications and LocalStorage, each resolved by type in the scope passed
 * to createInstance.
 */
package ru.telvenex.schoolboy.ui.performance;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.domain.notifications.HasNewNotifications;
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PerformanceTabViewModel__Factory implements Factory<PerformanceTabViewModel> {
  /**
   * With every flag false the type is unscoped and non-releasable, so Toothpick runs
   * createInstance for each request rather than reusing an object.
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
  public PerformanceTabViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are evaluated left to right, so if any lookup throws, the constructor never runs.
    PerformanceTabViewModel performanceTabViewModel = new PerformanceTabViewModel(targetScope.getInstance(AcademicTermInteractors.class),targetScope.getInstance(ErrorHandler.class),targetScope.getInstance(HasNewNotifications.class),targetScope.getInstance(LocalStorage.class));
    return performanceTabViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
