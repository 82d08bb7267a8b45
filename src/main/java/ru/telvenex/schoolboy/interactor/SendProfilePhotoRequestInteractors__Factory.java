/*
 * Constructs a SendProfilePhotoRequestInteractors around a ProfilePhotoSendRepository taken from
 * the caller's scope. No annotation flag is reported, so Toothpick treats the class as unscoped
 * and builds a new instance per request.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of
 * {@link Factory<SendProfilePhotoRequestInteractors>} for the class
 * {@link SendProfilePhotoRequestInteractors}.
 */
public final class SendProfilePhotoRequestInteractors__Factory
    implements Factory<SendProfilePhotoRequestInteractors> {

  /**
   * Resolves the repository from the target scope before construction. The cast assumes the
   * constructor's sole parameter is a ProfilePhotoSendRepository, and a failed lookup prevents
   * creation.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.SendProfilePhotoRequestInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfilePhotoSendRepository.class);
    return new ru.telvenex.schoolboy.interactor.SendProfilePhotoRequestInteractors(
        (ru.telvenex.schoolboy.data.repository.ProfilePhotoSendRepository) param1);
  }

  /**
   * Passes the requesting scope through untouched, so the lookup is not redirected anywhere else.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below are false, so no singleton, scope or releasable annotation
   * applies.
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
