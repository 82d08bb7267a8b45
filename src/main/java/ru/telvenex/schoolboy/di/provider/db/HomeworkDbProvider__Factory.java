/*
 * Builds a HomeworkDbProvider for Toothpick from an Android Context resolved in the requesting
 * scope. Every flag method returns false, so the library applies no singleton, scope or releasable
 * handling to the result.
 */
package ru.telvenex.schoolboy.di.provider.db;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeworkDbProvider__Factory implements Factory<HomeworkDbProvider> {
  @Override
  public HomeworkDbProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so Context is resolved from the scope that made the
    // request, with Toothpick searching its parent scopes as usual.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new HomeworkDbProvider(context);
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
