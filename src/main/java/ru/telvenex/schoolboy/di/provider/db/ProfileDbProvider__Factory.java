/*
 * Supplies ProfileDbProvider instances to Toothpick. createInstance pulls a Context from the scope
 * and passes it to the constructor, and the remaining methods report that no annotation asks for
 * caching or releasing.
 */
package ru.telvenex.schoolboy.di.provider.db;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileDbProvider__Factory implements Factory<ProfileDbProvider> {
  @Override
  public ProfileDbProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new ProfileDbProvider(context);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the scope unchanged keeps resolution in the caller's scope, because with no scope
   * annotation there is no other scope to pick.
   */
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
