/*
 * Creates LocalStorage from an Android Context and a Moshi instance, both taken from the
 * requesting scope in constructor-argument order. The factory reports no scope annotation, so
 * Toothpick creates a new LocalStorage whenever one is injected.
 */
package ru.telvenex.schoolboy.data.persistent;

import android.content.Context;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalStorage__Factory implements Factory<LocalStorage> {
  @Override
  public LocalStorage createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // Which Context comes back is decided by the scope's binding for Context, not by this factory.
    Context context = targetScope.getInstance(Context.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new LocalStorage(context, moshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
