package com.vk.superapp.api.contract

import com.vk.api.generated.apps.dto.AppsCatalogListDto
import com.vk.api.generated.apps.dto.AppsSearchFiltersDto
import com.vk.api.generated.apps.dto.AppsStartCallResponseDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.BirthdayMapper
import com.vk.superapp.api.contract.mappers.DatabaseMapper
import com.vk.superapp.api.dto.app.AppFields
import com.vk.superapp.api.dto.app.AppLaunchParams
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayResponse
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.generated.database.DatabaseService
import com.vk.superapp.api.generated.superApp.SuperAppService
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.app.AppsGetGamesMainPage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class GeneratedSuperappApi : SuperappApi {

    class App : SuperappApi.App {

        override fun setUnverifiedScreenShown(appId: Long): Single<Boolean> {
            val request = AppsService().appsSetUnverifiedScreenShown(appId.toInt())
            val uiRequest = request.toWebApiRequest()
            // The server answers with an OK marker rather than a boolean. Any other value maps to
            // false instead of an error.
            return uiRequest.toUiSingle().map { rawResult -> rawResult == BaseOkResponseDto.OK }
        }

        override fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Single<Boolean> {
            val request = AppsService().appsSetGameIsInstalled(
                appId.toInt(),
                trackCode
            )
            val uiRequest = request.toWebApiRequest()
            // This method replies with a 0/1 flag, so only YES counts as success. The remove calls
            // compare against the OK marker instead, so each check has to match its own method's
            // reply type.
            return uiRequest.toUiSingle().map { rawResult -> rawResult == BaseBoolIntDto.YES }
        }

        override fun sendGetGameLeaderboardByApp(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>> {
            val request = AppsService().appsGetLeaderboardByApp(
                global == 1,
                userResult,
                appId.toInt()
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToWebGameLeaderboardList)
        }

        override fun sendGetFriendsList(appId: Long, offset: Int, count: Int, query: String): Observable<List<WebUserShortInfo>> {
            val request = AppsService().appsGetFriendsListExtended(
                appId.toInt(),
                count,
                offset,
                fields = listOf(UsersFieldsDto.PHOTO_200),
                query = query
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToWebUserShortInfoList)
        }

        override fun sendAppsInviteFriend(userId: UserId, appId: Long, requestKey: String?): Observable<Boolean> {
            val request = AppsService().appsInviteFriend(
                userId = userId,
                appId = appId.toInt(),
                requestKey = requestKey
            )
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { rawResult -> rawResult == BaseBoolIntDto.YES }
        }

        override fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>> {
            val request = AppsService().appsGetCatalogActivities()
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToWebAppActivitiesList)
        }

        override fun sendAppsSearchUnauthorized(query: String, filters: Collection<String>, offset: Int, count: Int): Observable<AppsSearchResponse> {
            val request = AppsService().appsSearch(
                query,
                filters.mapNotNull { filter -> AppsSearchFiltersDto.values().find { dto -> dto.value == filter } },
                offset,
                count,
            )
            // Marked anonymous so the search can run without a signed-in user. The authorized
            // variant below builds the same request without this flag.
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToAppsSearchResponse)
        }

        // tagIds is not sent with the request.
        override fun sendAppsSearch(query: String, filters: Collection<String>, offset: Int, count: Int, tagIds: Collection<Long>): Observable<AppsSearchResponse> {
            val request = AppsService().appsSearch(
                query,
                filters.mapNotNull { filter -> AppsSearchFiltersDto.values().find { dto -> dto.value == filter } },
                offset,
                count,
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToAppsSearchResponse)
        }

        override fun sendAppsRemoveFromMenu(appId: Long): Observable<Boolean> {
            val request = AppsService().appsRemoveFromMenu(appId.toInt())
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { rawResult -> rawResult == BaseOkResponseDto.OK }
        }

        override fun sendGetGamesSection(sectionId: String, offset: Int, count: Int): Observable<AppsSection> {
            // Only numeric section ids can be requested from the catalog.
            val catalogId = sectionId.toIntOrNull() ?: return Observable.empty()
            val request = AppsService().appsGetCatalog(
                offset = offset,
                count = count,
                catalogId = catalogId,
            )
            val uiRequest = request.toWebApiRequest()
            // The original string section id is passed to the mapper alongside the response, so
            // the resulting section keeps the id the caller asked for rather than one derived from
            // the catalog number.
            return uiRequest.toUiObservable().map { dto: AppsCatalogListDto -> getAppMapper().mapToAppsSection(dto, sectionId) }
        }

        override fun sendGetGamesMainPage(): Observable<GamesPage> {
            val request = AppsGetGamesMainPage()
            // This page uses its own request class instead of the generated service. It already
            // yields GamesPage, so no mapper step is applied.
            val uiRequest = request.toUiObservable()

            return uiRequest
        }

        override fun sendAppsRemove(appId: Long): Observable<Boolean> {
            val request = AppsService().appsRemove(
                appId.toInt(),
            )
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { rawResult -> rawResult == BaseOkResponseDto.OK }
        }

        override fun sendAppsRemoveFromProfile(appId: Int): Single<Boolean> {
            return Single.just(false)
        }

        override fun sendGetVkAppsUnauthorized(sectionId: String?, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> {
            val request = AppsService().appsGetVkApps(
                sectionId,
                lat.toFloat(),
                lon.toFloat(),
                null,
                null,
                null,
                getAppMapper().mapAppsFields(appFields)
            )
            // Anonymous request for use before login. Unlike sendGetVkApps, the limit and offset
            // slots stay null, so the server's default paging applies.
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToAppsSectionList)
        }

        override fun sendGetVkApps(sectionId: String?, limit: Int, offset: Int, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> {
            // Positional arguments follow the generated signature's order. Here limit and offset
            // fill the fifth and sixth slots, which the unauthorized variant leaves null.
            val request = AppsService().appsGetVkApps(
                sectionId,
                lat.toFloat(),
                lon.toFloat(),
                null,
                limit,
                offset,
                getAppMapper().mapAppsFields(appFields)
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToAppsSectionList)
        }

        override fun startAppCall(appId: Long): Single<AppsStartCallResponseDto> {
            val request = AppsService().appsStartCall(
                appId.toInt()
            )
            val uiRequest = request.toWebApiRequest()

            // The raw generated DTO is returned without mapping, so callers depend on the
            // generated type directly.
            return uiRequest.toUiSingle()
        }

        override fun sendGetLaunchParams(
            appId: Long,
            referrer: String,
            groupId: Long?,
        ): Observable<AppLaunchParams> {
            val request = AppsService().appsGetAppLaunchParams(
                appId.toInt(),
                referrer,
                groupId?.let { com.vk.dto.common.id.UserId(it) },
            )
            val uiRequest = request.toJsonWebApiRequest()

            val mapper = getAppMapper()
            // This request is built as raw JSON, so the "response" object is unwrapped by hand
            // before mapping. If that key is absent, getJSONObject throws and the error reaches
            // the subscriber.
            return uiRequest.toUiObservable().map { raw -> raw.getJSONObject("response") }
                .map(mapper::mapToAppLaunchParams)
        }

        override fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash> {
            val request = AppsService().appsGetSecretHash(
                appId.toInt(),
                requestId
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiSingle().map(mapper::mapToAppsSecretHash)
        }

        override fun sendGetEmbeddedUrl(appId: Long, url: String, ownerId: UserId, ref: String?): Observable<WebAppEmbeddedUrl> {
            val request = AppsService().appsGetEmbeddedUrl(
                appId.toInt(),
                ownerId,
                url,
                ref,
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToWebAppEmbeddedUrl)
        }

        override fun sendGetMiniAppCategories(): Observable<List<AppsCategory>> {
            val request = AppsService().appsGetMiniAppCategories()
            val uiRequest = request.toWebApiRequest()
            val mapper = getAppMapper()
            return uiRequest.toUiObservable().map(mapper::mapToAppsCategoryList)
        }
    }
    open class Birthday : SuperappApi.Birthday {
        /**
         * Created lazily on first use and then reused for every later call on this instance.
         */
        private val mapper by lazy { BirthdayMapper() }

        override fun getBirthday(): Observable<SuperAppBirthdayResponse> {
            val request = SuperAppService().superAppGetBirthday()
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { dto: SuperAppGetBirthdayResponseDto -> mapper.map(dto) }
        }
    }
    class Database : SuperappApi.Database {
        private val mapper by lazy { DatabaseMapper() }

        override fun getCities(country: Int, query: String?): Single<List<WebCity>> {
            val request = DatabaseService().databaseGetCities(
                country,
                query = query
            )
            // City lookup is sent anonymously so it also works before the user is authorized.
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            return uiRequest.toUiSingle().map(mapper::mapCities)
        }
    }
}
