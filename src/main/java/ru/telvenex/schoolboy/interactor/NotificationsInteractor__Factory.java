/*
 * Creates a NotificationsInteractor from a NotificationRepository obtained from the caller's
 * scope. The annotation flags are uniformly false, so Toothpick treats the class as unscoped and
 * non-singleton.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<NotificationsInteractor>}
 * for the class {@link NotificationsInteractor}.
 */
public final class NotificationsInteractor__Factory implements Factory<NotificationsInteractor> {

  /**
   * The repository lookup comes before construction. If it fails, the exception leaves this method
   * and no interactor exists, and the cast assumes the constructor takes a NotificationRepository.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.NotificationsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.NotificationRepository.class);
    return new ru.telvenex.schoolboy.interactor.NotificationsInteractor(
        (ru.telvenex.schoolboy.data.repository.NotificationRepository) param1);
  }

  /**
   * The incoming scope is returned unchanged as the lookup scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four after it are all false, so Toothpick builds a fresh interactor per
   * request.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
