/*
 * Creates a PerformanceDbProvider when Toothpick asks for one, taking its only constructor
 * argument, a Context, from the scope handed in. The factory holds no fields, so a single factory
 * object can serve any number of requests.
 */
package ru.telvenex.schoolboy.di.provider.db;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PerformanceDbProvider__Factory implements Factory<PerformanceDbProvider> {
  @Override
  public PerformanceDbProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new PerformanceDbProvider(context);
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

  /**
   * False means Toothpick does not keep the provider as a singleton, so an unscoped request runs
   * createInstance again and gets a new object.
   */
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
