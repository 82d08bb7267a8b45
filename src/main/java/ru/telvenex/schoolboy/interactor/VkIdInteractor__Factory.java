/*
 * Creates VkIdInteractor objects for Toothpick by resolving an Api, an ErrorHandler and a
 * ProfileRepository from the requesting scope and passing them to the constructor in that order.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class VkIdInteractor__Factory implements Factory<VkIdInteractor> {

  @Override
  public VkIdInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups run left to right before the constructor is entered. The argument order
    // must match the constructor's parameters.
    VkIdInteractor vkIdInteractor = new VkIdInteractor(targetScope.getInstance(ru.telvenex.schoolboy.data.network.Api.class),
        targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class)
    );
    return vkIdInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Nothing marks this interactor as a single shared copy.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
