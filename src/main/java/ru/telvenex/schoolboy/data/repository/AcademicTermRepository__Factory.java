/*
 * Assembles an AcademicTermRepository from the network Api and a PerformanceRoomRepository, both
 * resolved from the requesting scope. The PerformanceRoomRepository lookup may itself run that
 * class's factory and resolve its dependencies, so building this repository can build a chain of
 * other objects first.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class AcademicTermRepository__Factory implements Factory<AcademicTermRepository> {
  @Override
  public AcademicTermRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    PerformanceRoomRepository performanceRoomRepository = targetScope.getInstance(PerformanceRoomRepository.class);
    return new AcademicTermRepository(api, performanceRoomRepository);
  }

  /**
   * Passing the scope through unchanged keeps every lookup in the caller's scope chain.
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
