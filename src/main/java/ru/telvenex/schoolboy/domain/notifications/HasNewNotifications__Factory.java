/*
 * Builds HasNewNotifications from a NotificationRepository and an ErrorHandler, both taken from
 * the requesting scope. It follows the shape of HasUnreadDigestsUC__Factory but resolves the
 * notification repository instead of the journal one.
 */
package ru.telvenex.schoolboy.domain.notifications;

import ru.telvenex.schoolboy.data.repository.NotificationRepository;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class HasNewNotifications__Factory implements Factory<HasNewNotifications> {
  @Override
  public HasNewNotifications createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NotificationRepository notificationRepository = targetScope.getInstance(NotificationRepository.class);
    // ErrorHandler is looked up again for each object built, so this use case receives whatever
    // binding the scope currently holds for it.
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new HasNewNotifications(notificationRepository, errorHandler);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Together with getTargetScope returning its argument, false here lets Toothpick build the
   * object in any scope where both dependencies resolve.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
