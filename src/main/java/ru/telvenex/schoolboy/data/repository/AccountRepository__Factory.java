/*
 * Builds an AccountRepository from six collaborators resolved from the requesting scope: three
 * other repositories, LocalStorage and two widget data providers. Each lookup is eager and runs in
 * the listed order, so a dependency that fails to resolve stops construction at that point and no
 * later lookup runs. All annotation flags are false, so the repository itself is unscoped.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.widget.WidgetDataProvider;
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountRepository__Factory implements Factory<AccountRepository> {
  @Override
  public AccountRepository createInstance(Scope scope) {
    @SuppressWarnings("deprecation")
    Scope targetScope = getTargetScope(scope);
    // Resolving OAuthRepository, ProfileRepository and AcademicTermRepository here may create
    // their own dependencies recursively; AcademicTermRepository's factory, for example, pulls in
    // Api and PerformanceRoomRepository.
    OAuthRepository oauthRepository = targetScope.getInstance(OAuthRepository.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    AcademicTermRepository academicTermRepository = targetScope.getInstance(AcademicTermRepository.class);
    LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
    WidgetDataProvider widgetDataProvider = targetScope.getInstance(WidgetDataProvider.class);
    WidgetScheduleDataProvider widgetScheduleDataProvider = targetScope.getInstance(WidgetScheduleDataProvider.class);
    return new AccountRepository(oauthRepository, profileRepository, academicTermRepository, localStorage, widgetDataProvider, widgetScheduleDataProvider);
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
