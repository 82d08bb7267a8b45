/*
 * Constructs a ScheduleDbProvider from the Context that Toothpick resolves in the requesting
 * scope. Every flag method returns false, which leaves the object unscoped and not releasable.
 */
package ru.telvenex.schoolboy.di.provider.db;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleDbProvider__Factory implements Factory<ScheduleDbProvider> {
  @Override
  public ScheduleDbProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A Context binding must exist in this scope or one of its parents, because the constructor is
    // reached only after this lookup returns.
    Context context = targetScope.getInstance(Context.class);
    return new ScheduleDbProvider(context);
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
