/*
 * Builds a PerformanceRoomRepository from OAuthRepository and the performance Room database, both
 * resolved from the given scope. MarkRepository, RankPersonsRepository,
 * SetAcademicTermsRepository, SettingSendRepository and ProfileRepository all request this type in
 * their factories. Since the flags return false, this factory asks for no singleton status.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.dao.performance.PerformanceRoomDb;

import toothpick.Factory;
import toothpick.Scope;

public final class PerformanceRoomRepository__Factory implements Factory<PerformanceRoomRepository> {
  @Override
  public PerformanceRoomRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The fully qualified name resolves to the same OAuthRepository class in this package.
    ru.telvenex.schoolboy.data.repository.OAuthRepository oAuthRepository = parentScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    PerformanceRoomDb performanceRoomDb = parentScope.getInstance(PerformanceRoomDb.class);
    return new PerformanceRoomRepository(oAuthRepository, performanceRoomDb);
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
