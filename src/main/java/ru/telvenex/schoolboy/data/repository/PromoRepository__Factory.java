/*
 * Builds a PromoRepository from the network Api and LocalStorage resolved in the given scope. The
 * factory reports no annotations, so it requests no caching of the instance.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoRepository__Factory implements Factory<PromoRepository> {
  @Override
  public PromoRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    LocalStorage localStorage = parentScope.getInstance(LocalStorage.class);
    // Api is resolved before LocalStorage, and the constructor takes them in that same order.
    return new PromoRepository(api, localStorage);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
