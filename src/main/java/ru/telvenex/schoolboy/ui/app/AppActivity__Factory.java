/*
 * Builds AppActivity for Toothpick in two steps: the no-argument constructor runs first, then
 * AppActivity__MemberInjector injects fields from the calling scope.
 */
package ru.telvenex.schoolboy.ui.app;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__Factory implements Factory<AppActivity> {
  /**
   * One member injector is created per factory instance and reused by every createInstance call.
   */
  private MemberInjector<AppActivity> memberInjector = new AppActivity__MemberInjector();

  @Override
  public AppActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppActivity appActivity = new AppActivity();
    // Injection must follow construction. Until it runs, the injected fields stay unset.
    memberInjector.inject(appActivity, targetScope);
    return appActivity;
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
