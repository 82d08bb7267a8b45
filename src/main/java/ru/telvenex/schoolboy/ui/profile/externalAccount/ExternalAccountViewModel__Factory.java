package ru.telvenex.schoolboy.ui.profile.externalAccount;

import toothpick.Factory;
import toothpick.Scope;

public final class ExternalAccountViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.externalAccount.ExternalAccountViewModel> {

  @Override
  public ExternalAccountViewModel createInstance(Scope scope) {
    // Resolving through getTargetScope keeps every lookup on the same scope the request came from.
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.interactor.VkIdInteractor.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.profile.externalAccount.ExternalAccountViewModel((ru.telvenex.schoolboy.interactor.VkIdInteractor) parent , (ru.telvenex.schoolboy.util.ErrorHandler) parent_0);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
