/*
 * Assembles ProfileRepository, the widest consumer in this package, from fourteen dependencies:
 * the network Api, LocalStorage, the mark, lesson and OAuth repositories, two widget data
 * providers, an analytics repository and six Room repositories. Each getInstance runs in the same
 * scope and resolves that dependency's own graph, so OAuthRepository is requested here and again
 * inside the Room repository factories. All flag methods return false, so this factory requests no
 * caching.
 */
package ru.telvenex.schoolboy.data.repository;

import ru.telvenex.schoolboy.data.network.Api;
import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.domain.analytics.AnalyticsRepository;
import ru.telvenex.schoolboy.widget.WidgetDataProvider;
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepository__Factory implements Factory<ProfileRepository> {
  @Override
  public ProfileRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Api api = parentScope.getInstance(Api.class);
    LocalStorage localStorage = parentScope.getInstance(LocalStorage.class);
    // MarkRepository and LessonRepository are resolved through their own factories, which fetch
    // Api and Room repositories themselves, separate from the lookups done here.
    MarkRepository markRepository = parentScope.getInstance(MarkRepository.class);
    LessonRepository lessonRepository = parentScope.getInstance(LessonRepository.class);
    ru.telvenex.schoolboy.data.repository.OAuthRepository oAuthRepository = parentScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class);
    // The widget providers come from a different package, so they need bindings reachable from
    // this scope just like the repositories.
    WidgetDataProvider widgetDataProvider = parentScope.getInstance(WidgetDataProvider.class);
    WidgetScheduleDataProvider widgetScheduleDataProvider = parentScope.getInstance(WidgetScheduleDataProvider.class);
    AnalyticsRepository analyticsRepository = parentScope.getInstance(AnalyticsRepository.class);
    ProfileRoomRepository profileRoomRepository = parentScope.getInstance(ProfileRoomRepository.class);
    ScheduleRoomRepository scheduleRoomRepository = parentScope.getInstance(ScheduleRoomRepository.class);
    PerformanceRoomRepository performanceRoomRepository = parentScope.getInstance(PerformanceRoomRepository.class);
    HomeworkRoomRepository homeworkRoomRepository = parentScope.getInstance(HomeworkRoomRepository.class);
    CollectionsRoomRepository collectionsRoomRepository = parentScope.getInstance(CollectionsRoomRepository.class);
    LessonRoomRepository lessonRoomRepository = parentScope.getInstance(LessonRoomRepository.class);
    // The constructor takes fourteen arguments, several of them Room repository types that sit
    // side by side. Keep this order exactly, because two adjacent arguments of the same type would
    // compile even if swapped.
    return new ProfileRepository(api, localStorage, markRepository, lessonRepository, oAuthRepository, widgetDataProvider, widgetScheduleDataProvider, analyticsRepository, profileRoomRepository, scheduleRoomRepository, performanceRoomRepository, homeworkRoomRepository, collectionsRoomRepository, lessonRoomRepository);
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
