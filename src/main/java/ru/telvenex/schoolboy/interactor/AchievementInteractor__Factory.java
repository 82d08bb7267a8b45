/*
 * Assembles an AchievementInteractor from four dependencies resolved from the requesting scope: an
 * Api, LocalStorage, AchievementRepository and ProfileRoomRepository. Each is passed to the
 * constructor in the order it was fetched. No annotation flag is set, so Toothpick treats the
 * class as unscoped.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<AchievementInteractor>}
 * for the class {@link AchievementInteractor}.
 */
public final class AchievementInteractor__Factory implements Factory<AchievementInteractor> {

  /**
   * Performs four sequential lookups against a single target scope, then invokes the constructor
   * once with the results. If any lookup throws, the remaining lookups and the construction never
   * happen.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.interactor.AchievementInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.network.Api.class);
    Object param2 = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    Object param3 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AchievementRepository.class);
    Object param4 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRoomRepository.class);
    // The arguments are passed positionally, so param1 through param4 must keep matching the
    // constructor's parameter order. Reordering the lookups without reordering these casts would
    // fail at the cast.
    return new ru.telvenex.schoolboy.interactor.AchievementInteractor(
        (ru.telvenex.schoolboy.data.network.Api) param1,
        (ru.telvenex.schoolboy.data.persistent.LocalStorage) param2,
        (ru.telvenex.schoolboy.data.repository.AchievementRepository) param3,
        (ru.telvenex.schoolboy.data.repository.ProfileRoomRepository) param4);
  }

  /**
   * Every one of the four dependencies is resolved in the scope that requested the interactor.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below all answer false, so no singleton, scope or releasable behaviour
   * is declared.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
