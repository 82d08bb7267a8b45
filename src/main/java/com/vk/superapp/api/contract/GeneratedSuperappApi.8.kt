package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.translations.dto.TranslationsTranslateResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersSearchSexDto
import com.vk.api.generated.users.dto.UsersSearchStatusDto
import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.contract.mappers.CommonMapper
import com.vk.superapp.api.contract.mappers.SurveyMapper
import com.vk.superapp.api.contract.mappers.UsersMapper
import com.vk.superapp.api.contract.mappers.store.FillBalanceUrlMapper
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpRequest
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.SuperAppAnimationConfig
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.api.dto.store.FillBalanceUrl
import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.generated.store.StoreService
import com.vk.superapp.api.generated.superApp.SuperAppService
import com.vk.superapp.api.generated.survey.SurveyService
import com.vk.superapp.api.generated.translations.TranslationsService
import com.vk.superapp.api.generated.users.UsersService as SuperappUsersService
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.oauthrequests.AuthByAccessToken
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthRequest
import com.vk.superapp.api.internal.requests.qr.ProcessAuthCode
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.VkGender
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class GeneratedSuperappApi : SuperappApi {

    class Store : SuperappApi.Store {

        /**
         * Validation is skipped and errors are turned into a value, so this Single does not fail
         * on an API error. The caller gets whatever FillBalanceUrlMapper builds from the error.
         */
        override fun getFillBalanceUrl(hasInAppBilling: Boolean): Single<FillBalanceUrl> {
            // The flag is inverted: when in-app billing is available the header is kept, and it is
            // skipped only when billing is absent.
            return StoreService().storeGetReplenishBalanceLink(skipAppleHeader = !hasInAppBilling)
                .toWebApiRequest().skipValidation(true).toUiSingle()
                .map(::defaultFillBalanceUrl)
                .onErrorReturn(::mapErrorToFillBalanceUrl)
        }

        private fun mapErrorToFillBalanceUrl(error: Throwable): FillBalanceUrl =
            FillBalanceUrlMapper().map(error)

        /**
         * The response body is ignored and an empty FillBalanceUrl is always returned on success.
         */
        private fun defaultFillBalanceUrl(dto: Any): FillBalanceUrl =
            FillBalanceUrl()
    }

    class SuperApp : SuperappApi.SuperApp {

        override fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo> {
            return SuperAppService()
                .superAppMarkBadgeAsClicked(uid)
                .toWebApiRequest()
                .toUiObservable()
                .map {
                    // A missing badge maps to BadgeInfo.EMPTY, so subscribers always get a value
                    // and never null.
                    it.badgeInfo?.let { dto -> commonMapper.mapToBadgeInfo(dto) }
                        ?: BadgeInfo.EMPTY
                }
        }

        override fun sendGetSuperAppAnimation(): Single<SuperAppAnimationConfig> {
            return SuperAppService()
                .superAppGetAnimations()
                .toWebApiRequest()
                .toUiSingle()
                .map {
                    commonMapper.mapToAnimationConfig(it)
                }
        }

        override fun sendCloseOnboardingPanel(
            uid: String,
            trackCode: String
        ): Single<Boolean> {
            // This never emits, succeeds or fails, so a caller that waits on it without a timeout
            // waits forever.
            return Single.never()
        }

        /**
         * The mapper is created the first time a response is mapped and is then reused for every
         * later call on this instance.
         */
        private val commonMapper by lazy { CommonMapper() }
    }

    open class Survey : SuperappApi.Survey {
        override fun surveyGetSurveyData(
            appId: Int, preload: Boolean?,
            requestId: String?,
            testMode: Boolean?
        ): Single<SurveyData> {
            return SurveyService().surveyGetSurveyData(
                appId = appId,
                preload = preload,
                requestId = requestId,
                testMode = testMode
            ).toWebApiRequest().toUiSingle().map(mapper::mapToSurveyData)
        }

        /**
         * Only an exact OK response counts as true; any other response body gives false, not an
         * error.
         */
        override fun surveyStoreSurveyDecline(appId: Int): Single<Boolean> {
            return SurveyService().surveyStoreSurveyDecline(appId)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        private val mapper by lazy { SurveyMapper() }
    }

    class Translations : SuperappApi.Translations {
        override fun translate(
            texts: List<String>,
            translateTo: String
        ): Single<TranslationsTranslateResponseDto> =
            TranslationsService().translationsTranslate(texts = texts, translateTo = translateTo)
                .toWebApiRequest().toUiSingle()
    }

    open class Users : SuperappApi.Users {

        override fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>> {
            return SuperappUsersService().usersGet(
                userIds = userIds,
                fields = listOf(
                    UsersFieldsDto.FIRST_NAME_NOM,
                    UsersFieldsDto.LAST_NAME_NOM,
                    UsersFieldsDto.SEX,
                    UsersFieldsDto.CITY,
                    UsersFieldsDto.PHOTO,
                    UsersFieldsDto.PHOTO_50,
                    UsersFieldsDto.PHOTO_100,
                    UsersFieldsDto.PHOTO_200,
                    UsersFieldsDto.PHOTO_400
                )
            )
                .toWebApiRequest()
                .toUiObservable()
                .map(mapper::map)
        }

        /**
         * appId is ignored; this gives the same result as the overload without it.
         */
        override fun sendGetUsersShortInfo(
            appId: Long, userIds: List<UserId>
        ): Observable<List<WebUserShortInfo>> {
            return sendGetUsersShortInfo(userIds)
        }

        /**
         * Unlike the short-info calls, this returns the raw JSON response without mapping it.
         */
        override fun sendGetUserMyInfo(appId: Long, userIds: List<Long>): Observable<JSONObject> {
            val fields = listOf(
                UsersFieldsDto.CITY,
                UsersFieldsDto.SEX,
                UsersFieldsDto.COUNTRY,
                UsersFieldsDto.PHOTO_100,
                UsersFieldsDto.PHOTO_200,
                UsersFieldsDto.TIMEZONE,
                UsersFieldsDto.BDATE,
                UsersFieldsDto.PHOTO_MAX_ORIG,
                UsersFieldsDto.BDATE_VISIBILITY,
            )
            // Zero ids are dropped first; if nothing is left, the list becomes null rather than
            // empty, so usersGet is called with no user ids at all. For example [0, 42] sends only
            // 42, and [0] sends none.
            val users = userIds.filter { it != 0L }.map { UserId(it) }.takeIf { it.isNotEmpty() }
            return SuperappUsersService().usersGet(
                userIds = users,
                fields = fields
            )
                .toJsonWebApiRequest()
                .toUiObservable()
        }

        override fun sendSearchRestoreUsers(
            accessToken: String,
            query: String?,
            limit: Int,
            offset: Int,
            countryId: Int,
            cityId: Int,
            gender: VkGender,
            ageFrom: Int,
            ageTo: Int,
            relationsStatus: VkRelation,
            screenRef: String?
        ): Observable<VkList<WebUserShortInfo>> {
            val genderId = when (gender) {
                // UNDEFINED means no filter on sex, not a third value.
                VkGender.UNDEFINED -> UsersSearchSexDto.ANY
                VkGender.MALE -> UsersSearchSexDto.MALE
                VkGender.FEMALE -> UsersSearchSexDto.FEMALE
            }

            val relationStatus = when (relationsStatus) {
                VkRelation.ACTIVELY_LOOKING -> UsersSearchStatusDto.ACTIVELY_SEARCHING
                VkRelation.COMPLICATED -> UsersSearchStatusDto.COMPLICATED
                VkRelation.MARRIED -> UsersSearchStatusDto.MARRIED
                VkRelation.ENGAGED -> UsersSearchStatusDto.ENGAGED
                VkRelation.MEETS -> UsersSearchStatusDto.RELATIONSHIP
                VkRelation.NOT_MARRIED -> UsersSearchStatusDto.NOT_MARRIED
                // Both NONE and CIVIL_MARRIAGE map to NOT_SPECIFIED, so the search cannot filter
                // on either of them. Both when blocks have no else branch, so a new enum value
                // will not compile until it is mapped here.
                VkRelation.NONE, VkRelation.CIVIL_MARRIAGE -> UsersSearchStatusDto.NOT_SPECIFIED
                VkRelation.IN_LOVE -> UsersSearchStatusDto.IN_LOVE
            }

            return SuperappUsersService()
                .usersSearch(
                    q = query,
                    count = limit,
                    offset = offset,
                    fields = listOf(
                        UsersFieldsDto.FIRST_NAME_NOM,
                        UsersFieldsDto.LAST_NAME_NOM,
                        UsersFieldsDto.SEX,
                        UsersFieldsDto.CITY,
                        UsersFieldsDto.PHOTO,
                        UsersFieldsDto.PHOTO_50,
                        UsersFieldsDto.PHOTO_100,
                        UsersFieldsDto.PHOTO_200,
                        UsersFieldsDto.PHOTO_400
                    ),
                    cityId = cityId,
                    countryId = countryId,
                    sex = genderId,
                    status = relationStatus,
                    ageTo = ageTo,
                    ageFrom = ageFrom,
                    ref = screenRef
                ).toWebApiRequest().also {
                    // The request is signed with the given token instead of the session's own, so
                    // the search runs under that token's account.
                    it.overrideAuth(accessToken, null)
                }.toUiObservable().map(mapper::map)
        }

        private val mapper by lazy { UsersMapper() }
    }

    class VkAuth : SuperappApi.VkAuth {
        override fun authByAccessToken(accessToken: String): Observable<AuthResult> {
            return AuthByAccessToken(
                url = SuperappApiCore.oauthHost,
                appId = SuperappApiCore.apiAppId,
                accessToken = accessToken
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun authByExchangeToken(
            userId: UserId,
            exchangeToken: String
        ): Single<AuthResult> {
            // This is built as an Observable and narrowed to a Single. It fails if the request
            // emits no result or more than one.
            return AuthByExchangeToken(
                url = SuperappApiCore.oauthHost,
                userId = userId,
                token = exchangeToken,
                appId = SuperappApiCore.apiAppId,
                initiator = AuthByExchangeToken.Initiator.NO_INITIATOR
            ).toUiObservable(SuperappApiCore.apiManager).singleOrError()
        }

        override fun auth(
            authState: VkAuthState,
            trustedHash: String?,
            libverifySupport: Boolean,
            scope: String?,
            receiveCookiesSupport: Boolean
        ): Observable<AuthResult> {
            // This uses oauthTokenHost, while the token-based logins above use oauthHost.
            return AuthRequest(
                authState = authState,
                url = SuperappApiCore.oauthTokenHost,
                trustedHash = trustedHash,
                appId = SuperappApiCore.apiAppId,
                libverifySupport = libverifySupport,
                scope = scope,
                receiveCookiesSupport = receiveCookiesSupport
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun allowAuthByQrCode(authCode: String): Observable<QrInfoResponse> {
            // The scanned code is sent as the source and is always allowed here; no deny path
            // exists in this class.
            return ProcessAuthCode(
                action = ProcessAuthCode.Companion.Action.ALLOW,
                source = authCode
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun checkOtp(request: EcosystemCheckOtpRequest): Observable<EcosystemCheckOtpResponse> {
            // This completes at once without emitting, so a subscriber sees onComplete and never
            // gets a response.
            return Observable.empty()
        }

        /**
         * Any response other than OK gives false. An API error still fails the Single. The
         * token-removal flag is set on the request before it is subscribed.
         */
        override fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean> {
            return AuthService()
                .authCheckPhone(phone)
                .toWebApiRequest()
                .also { it.forceRemoveAccessToken(forceRemoveAccessToken) }
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }
    }
}
