/*
 * Creates an ImagePerfomanceViewModel for each Toothpick request, handing it the profile photo
 * request interactors, local storage and error handler taken from the caller's scope.
 */
package ru.telvenex.schoolboy.ui.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ImagePerfomanceViewModel__Factory implements Factory<ImagePerfomanceViewModel> {
  @Override
  public ImagePerfomanceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.SendProfilePhotoRequestInteractors sendProfilePhotoRequestInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SendProfilePhotoRequestInteractors.class);
    ru.telvenex.schoolboy.data.persistent.LocalStorage ls = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // The argument order must match the constructor's parameter list, and the lookups above follow
    // the same order. They run one after another, so any dependency that is itself built on demand
    // is created in that sequence.
    return new ImagePerfomanceViewModel(sendProfilePhotoRequestInteractors, ls, errorHandler);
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
