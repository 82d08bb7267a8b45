/*
 * Builds a SetAcademicTermsRepository from the network Api, the PerformanceRoomRepository and
 * LocalStorage, all resolved from the given scope. Getting PerformanceRoomRepository runs its
 * factory, which pulls in OAuthRepository and the performance database.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class SetAcademicTermsRepository__Factory implements Factory<SetAcademicTermsRepository> {
  @Override
  public SetAcademicTermsRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    PerformanceRoomRepository performanceRoomRepository = parentScope.getInstance(PerformanceRoomRepository.class);
    LocalStorage localStorage = parentScope.getInstance(LocalStorage.class);
    // This constructor takes PerformanceRoomRepository before LocalStorage, which is the reverse
    // of the MarkRepository constructor, so the two orders cannot be copied between factories.
    return new SetAcademicTermsRepository(api, performanceRoomRepository, localStorage);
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
