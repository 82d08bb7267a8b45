/*
 * Configures the Toothpick container with application-wide bindings: base URLs, build flags, HTTP
 * clients and API interfaces, Firebase remote config, Room databases, interactors, repositories,
 * interceptors, analytics and widget data. Everything is registered in the init block, so the
 * module must be installed into a scope before anything is injected from it. Bindings ending in
 * singleton() or providesSingleton() give one shared instance per scope. A plain bind(X) builds a
 * fresh X for each injection, so state kept in such a class is not shared. The EventDate-named
 * LocalDate is read from LocalDate.now() once, when the module is built, and every later injection
 * gets that same day.
 */
package ru.telvenex.schoolboy.di

import android.appwidget.AppWidgetManager
import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi

import java.time.LocalDate

import okhttp3.OkHttpClient

import ru.telvenex.schoolboy.BuildConfig
import ru.telvenex.schoolboy.data.dao.homework.HomeworkRoomDb
import ru.telvenex.schoolboy.data.dao.performance.PerformanceRoomDb
import ru.telvenex.schoolboy.data.dao.profile.ProfileRoomDb
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb
import ru.telvenex.schoolboy.data.firebase.FirebaseConfig
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.AuthApi
import ru.telvenex.schoolboy.data.network.MsAuthApi
import ru.telvenex.schoolboy.data.network.interceptor.HostSelectorInterceptor
import ru.telvenex.schoolboy.data.network.interceptor.LanguageInterceptor
import ru.telvenex.schoolboy.data.network.interceptor.RequestIdInterceptor
import ru.telvenex.schoolboy.data.network.interceptor.RetryAllowedInterceptor
import ru.telvenex.schoolboy.data.network.interceptor.TokenAuthenticator
import ru.telvenex.schoolboy.data.network.interceptor.TokenInterceptor
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.AcademicTermRepository
import ru.telvenex.schoolboy.data.repository.CustomEventRepository
import ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository
import ru.telvenex.schoolboy.data.repository.HomeworkRepository
import ru.telvenex.schoolboy.data.repository.JournalRepository
import ru.telvenex.schoolboy.data.repository.LessonRepository
import ru.telvenex.schoolboy.data.repository.MarkRepository
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.data.repository.OAuthRepository
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.data.repository.ProfileRoomRepository
import ru.telvenex.schoolboy.data.repository.PromoRepository
import ru.telvenex.schoolboy.data.repository.ScheduleRepository
import ru.telvenex.schoolboy.data.repository.SessionRepository
import ru.telvenex.schoolboy.data.repository.SettingSendRepository
import ru.telvenex.schoolboy.data.repository.SettingsRepository
import ru.telvenex.schoolboy.data.repository.StoryArchiveRepository
import ru.telvenex.schoolboy.data.repository.StoryRepository
import ru.telvenex.schoolboy.data.repository.TokenRepository
import ru.telvenex.schoolboy.di.provider.ApiProvider
import ru.telvenex.schoolboy.di.provider.AuthApiProvider
import ru.telvenex.schoolboy.di.provider.AuthOkHttpProvider
import ru.telvenex.schoolboy.di.provider.FirebaseConfigProvider
import ru.telvenex.schoolboy.di.provider.FirebaseRemoteConfigSettingsProvider
import ru.telvenex.schoolboy.di.provider.MoshiProvider
import ru.telvenex.schoolboy.di.provider.MsAuthApiProvider
import ru.telvenex.schoolboy.di.provider.OkHttpProvider
import ru.telvenex.schoolboy.di.provider.db.HomeworkDbProvider
import ru.telvenex.schoolboy.di.provider.db.PerformanceDbProvider
import ru.telvenex.schoolboy.di.provider.db.ProfileDbProvider
import ru.telvenex.schoolboy.di.provider.db.ScheduleDbProvider
import ru.telvenex.schoolboy.di.qualifier.AuthApiUrl
import ru.telvenex.schoolboy.di.qualifier.AuthOkHttpQualifier
import ru.telvenex.schoolboy.di.qualifier.EventDate
import ru.telvenex.schoolboy.di.qualifier.MsAuthApiUrl
import ru.telvenex.schoolboy.di.qualifier.OkHttpQualifier
import ru.telvenex.schoolboy.di.qualifier.ServerApiUrl
import ru.telvenex.schoolboy.di.qualifier.TrustAllCertificatesQualifier
import ru.telvenex.schoolboy.di.qualifier.UseMockApi
import ru.telvenex.schoolboy.domain.analytics.AnalyticsRepository
import ru.telvenex.schoolboy.domain.analytics.AppmetricaFirebaseAnalytics
import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors
import ru.telvenex.schoolboy.interactor.AchievementInteractors
import ru.telvenex.schoolboy.interactor.CustomEventInteractors
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.interactor.NotificationsInteractor
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.interactor.PromoInteractors
import ru.telvenex.schoolboy.interactor.ScheduleInteractors
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor
import ru.telvenex.schoolboy.interactor.SettingsInteractors
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

/**
 * The given Context is kept by the instance binding, together with every singleton built here, for
 * as long as the scope that installs this module lives.
 */
class AppModule(context: Context) : toothpick.config.Module() {
    init {
        bind(Context::class.java).toInstance(context)
        // The server URL comes from ServiceApiUrlProvider and has no providesSingleton, so it is
        // obtained again at each injection instead of cached; objects created later see the
        // provider's current value.
        bind(String::class.java)
            .withName(ServerApiUrl::class.java)
            .toProvider(ServiceApiUrlProvider::class.java)
        // All three URL bindings share the type String, so an injection point gets the right one
        // only through its matching qualifier annotation; an unqualified String is not bound here.
        bind(String::class.java)
            .withName(AuthApiUrl::class.java)
            .toInstance("https://edu.tatar.ru")
        bind(String::class.java)
            .withName(MsAuthApiUrl::class.java)
            .toInstance("https://ms-edu.tatar.ru")
        // Moshi is not marked providesSingleton, so each injection may receive a separately built
        // instance.
        bind(Moshi::class.java).toProvider(MoshiProvider::class.java)
        // Build flags are boxed in PrimitiveWrapper so a Boolean can be bound by type plus name;
        // the binding uses the raw class, so the container does not check the type argument.
        bind(PrimitiveWrapper::class.java).withName(UseMockApi::class.java)
            .toInstance(PrimitiveWrapper(BuildConfig.USE_MOCK_API))
        bind(PrimitiveWrapper::class.java).withName(TrustAllCertificatesQualifier::class.java)
            .toInstance(PrimitiveWrapper(BuildConfig.TRUST_ALL_CERTIFICATES))
        // The two OkHttpClient bindings differ only by qualifier, and each provider result is
        // cached, so every user of one qualifier shares one client and its connection pool.
        bind(OkHttpClient::class.java).withName(OkHttpQualifier::class.java)
            .toProvider(OkHttpProvider::class.java).providesSingleton()
        bind(OkHttpClient::class.java).withName(AuthOkHttpQualifier::class.java)
            .toProvider(AuthOkHttpProvider::class.java).providesSingleton()
        // Each API interface is built once by its provider and reused for the scope's lifetime.
        bind(Api::class.java).toProvider(ApiProvider::class.java).providesSingleton()
        bind(AuthApi::class.java).toProvider(AuthApiProvider::class.java).providesSingleton()
        bind(MsAuthApi::class.java).toProvider(MsAuthApiProvider::class.java).providesSingleton()
        // Remote config and its settings are cached per scope, so every consumer works against the
        // same remote config object.
        bind(FirebaseRemoteConfig::class.java).toProvider(FirebaseConfigProvider::class.java).providesSingleton()
        bind(FirebaseRemoteConfigSettings::class.java).toProvider(FirebaseRemoteConfigSettingsProvider::class.java).providesSingleton()
        bind(FirebaseConfig::class.java).singleton()
        bind(FirebaseRemoteRepository::class.java).singleton()
        // Each Room database is built once by its provider and shared by every consumer for the
        // scope's lifetime.
        bind(ProfileRoomDb::class.java).toProvider(ProfileDbProvider::class.java).providesSingleton()
        bind(ScheduleRoomDb::class.java).toProvider(ScheduleDbProvider::class.java).providesSingleton()
        bind(PerformanceRoomDb::class.java).toProvider(PerformanceDbProvider::class.java).providesSingleton()
        bind(HomeworkRoomDb::class.java).toProvider(HomeworkDbProvider::class.java).providesSingleton()

        // Interactors are unscoped: every injection constructs a new one, so nothing stored in an
        // interactor's fields is shared between the objects that inject it.
        bind(AcademicTermInteractors::class.java)
        bind(NotificationsInteractor::class.java)
        bind(HomeworkInteractors::class.java)
        bind(PerformanceInteractors::class.java)
        bind(ScheduleInteractors::class.java)
        bind(CustomEventInteractors::class.java)
        bind(SessionInteractors::class.java)
        bind(SettingsInteractors::class.java)
        bind(AchievementInteractors::class.java)
        bind(SettingSendAverageInteractor::class.java)
        bind(PromoInteractors::class.java)
        // StoryArchiveRepository sits with the unscoped bindings, unlike StoryRepository below, so
        // each injection gets its own instance.
        bind(StoryArchiveRepository::class.java)

        // Repositories marked singleton share one instance, and any cached state, across the
        // scope; the unmarked ones below are rebuilt for each injection.
        bind(AcademicTermRepository::class.java).singleton()
        bind(HomeworkRepository::class.java).singleton()
        bind(MarkRepository::class.java).singleton()
        bind(OAuthRepository::class.java).singleton()
        bind(ProfileRepository::class.java).singleton()
        bind(NotificationRepository::class.java).singleton()
        bind(ScheduleRepository::class.java)
        bind(CustomEventRepository::class.java)
        bind(PromoRepository::class.java)
        bind(SessionRepository::class.java)
        bind(SettingsRepository::class.java).singleton()
        bind(LessonRepository::class.java)
        bind(SettingSendRepository::class.java)
        bind(JournalRepository::class.java).singleton()
        bind(StoryRepository::class.java).singleton()

        // LocalStorage and TokenRepository are singletons, so every reader and writer works
        // through the same instance.
        bind(LocalStorage::class.java).singleton()
        bind(TokenRepository::class.java).singleton()
        bind(ProfileRoomRepository::class.java).singleton()

        // Interceptors and the authenticator are single instances, so any state they keep is
        // shared by every object that receives them.
        bind(TokenInterceptor::class.java).singleton()
        bind(TokenAuthenticator::class.java).singleton()
        bind(RequestIdInterceptor::class.java).singleton()
        bind(LanguageInterceptor::class.java).singleton()
        bind(HostSelectorInterceptor::class.java).singleton()
        bind(RetryAllowedInterceptor::class.java).singleton()
        bind(ErrorHandler::class.java).singleton()

        // Requests for AnalyticsRepository resolve to AppmetricaFirebaseAnalytics; with no
        // singleton marker, a new implementation object is built for each injection.
        bind(AnalyticsRepository::class.java).to(AppmetricaFirebaseAnalytics::class.java)

        // WidgetModule
        // ============
        bind(AppWidgetManager::class.java).toInstance(AppWidgetManager.getInstance(context))
        // The widget providers are singletons here and also in WidgetModule, which binds them for
        // a scope with fewer dependencies.
        bind(WidgetDataProvider::class.java).singleton()
        bind(WidgetScheduleDataProvider::class.java).singleton()
        // ======================

        // EventDialog
        bind(LocalDate::class.java).withName(EventDate::class.java)
            .toInstance(LocalDate.now())
    }
}
