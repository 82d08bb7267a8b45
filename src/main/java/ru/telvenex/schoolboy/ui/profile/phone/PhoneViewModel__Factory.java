package ru.telvenex.schoolboy.ui.profile.phone;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.phone.PhoneViewModel> {

  @Override
  public PhoneViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parent = targetScope.getInstance(ru.telvenex.schoolboy.interactor.AccountInteractor.class);
    Object parent_0 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // The two casts must match the classes requested above, otherwise construction fails with a
    // ClassCastException.
    return new ru.telvenex.schoolboy.ui.profile.phone.PhoneViewModel((ru.telvenex.schoolboy.interactor.AccountInteractor) parent , (ru.telvenex.schoolboy.util.ErrorHandler) parent_0);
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
