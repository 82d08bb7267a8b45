/*
 * Creates a HostSelectorInterceptor by resolving a ServiceApiUrlProvider from the requesting scope
 * and handing it to the constructor. All annotation flags are false, so Toothpick treats the
 * interceptor as unscoped and each injection builds a new one.
 */
package ru.telvenex.schoolboy.data.network.interceptor;

import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class HostSelectorInterceptor__Factory implements Factory<HostSelectorInterceptor> {
  @Override
  public HostSelectorInterceptor createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    ServiceApiUrlProvider provider = targetScope.getInstance(ServiceApiUrlProvider.class);
    return new HostSelectorInterceptor(provider);
  }

  /**
   * Resolution stays in the scope that asked, so the provider comes from that scope or one of its
   * parents.
   */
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
