/*
 * Creates an AppmetricaFirebaseAnalytics object for Toothpick, passing its constructor the Context
 * found in the requesting scope. No flag is set, so the library treats the object as unscoped and
 * calls createInstance whenever one is requested.
 */
package ru.telvenex.schoolboy.domain.analytics;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AppmetricaFirebaseAnalytics__Factory implements Factory<AppmetricaFirebaseAnalytics> {
  @Override
  public AppmetricaFirebaseAnalytics createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new AppmetricaFirebaseAnalytics(context);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Both releasable flags are false, so instances from this factory take no part in Toothpick's
   * release of scoped objects.
   */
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
