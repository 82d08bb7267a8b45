/*
 * Creates NotificationsListViewModel instances for Toothpick, resolving a NotificationsInteractor,
 * an ErrorHandler, a WidgetDataProvider, a WidgetScheduleDataProvider and LocalStorage from the
 * given scope. createInstance asks getTargetScope which scope to use, gets the caller's own, and
 * passes the five lookups to the constructor in order.
 */
package ru.telvenex.schoolboy.ui.performance;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.interactor.NotificationsInteractor;
import ru.telvenex.schoolboy.util.ErrorHandler;
import ru.telvenex.schoolboy.widget.WidgetDataProvider;
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsListViewModel__Factory implements Factory<NotificationsListViewModel> {
  /**
   * All flags are false, so the view model is not cached by any scope and each injection builds a
   * new one.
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
  public NotificationsListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All five lookups are by type only, so each needs an unnamed binding in the scope.
    NotificationsListViewModel notificationsListViewModel = new NotificationsListViewModel(targetScope.getInstance(NotificationsInteractor.class),targetScope.getInstance(ErrorHandler.class),targetScope.getInstance(WidgetDataProvider.class),targetScope.getInstance(WidgetScheduleDataProvider.class),targetScope.getInstance(LocalStorage.class));
    return notificationsListViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
