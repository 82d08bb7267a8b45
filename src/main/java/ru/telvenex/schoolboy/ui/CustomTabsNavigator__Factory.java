/*
 * Builds CustomTabsNavigator objects for Toothpick from the Android Context bound in the scope
 * passed to createInstance.
 */
package ru.telvenex.schoolboy.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class CustomTabsNavigator__Factory implements Factory<CustomTabsNavigator> {

  @Override
  public CustomTabsNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The navigator receives whichever Context the scope or its parents bind. The factory does not
    // choose one itself.
    CustomTabsNavigator customTabsNavigator = new CustomTabsNavigator(targetScope.getInstance(android.content.Context.class)
    );
    return customTabsNavigator;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags are false, so no lifetime rule is attached to this class.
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
