/*
 * Creates a ChangeHistoryMarksRepository from the network Api and a PerformanceRoomRepository
 * resolved from the requesting scope. It needs the same two collaborators, in the same order, as
 * the academic term repository factory, and like that factory it marks the result as unscoped.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeHistoryMarksRepository__Factory implements Factory<ChangeHistoryMarksRepository> {
  @Override
  public ChangeHistoryMarksRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    Api api = targetScope.getInstance(Api.class);
    PerformanceRoomRepository performanceRoomRepository = targetScope.getInstance(PerformanceRoomRepository.class);
    // The arguments are passed in the order the constructor declares them: Api first, then the
    // performance room repository.
    return new ChangeHistoryMarksRepository(api, performanceRoomRepository);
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
