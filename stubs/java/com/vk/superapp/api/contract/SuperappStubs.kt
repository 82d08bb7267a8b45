// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.contract): called members only.
package com.vk.superapp.api.contract

import android.location.Location
import com.google.gson.JsonObject
import com.vk.api.generated.account.dto.AccountGetProfilesSwitcherInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoResponseDto
import com.vk.api.generated.apps.dto.AppsStartCallResponseDto
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthRefreshTokensResponseDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkResponseDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoResponseDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersGoodItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.api.generated.translations.dto.TranslationsTranslateResponseDto
import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.AppFields
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.AppLaunchParams
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.WebOrder
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpRequest
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.api.dto.auth.PasskeyBeginResult
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.dto.auth.VkAuthHashes
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.dto.auth.VkAuthSignUpResult
import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayResponse
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.esia.EsiaCheckEsiaLinkFlow
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.SuperAppAnimationConfig
import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.dto.personal.Banner
import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth
import com.vk.superapp.api.dto.store.FillBalanceUrl
import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.api.dto.user.CheckInviteUserData
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.dto.vkrun.StepCounterInfo
import com.vk.superapp.api.dto.vkworkout.WorkoutData
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCancel
import com.vk.superapp.api.internal.VkApiNotServedException
import com.vk.superapp.api.internal.requests.vkrun.VkRunSetSteps
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.core.api.models.WebAuthAnswer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/** The superapp API by area. */
interface SuperappApi {
    val account: Account
    val accountVerification: AccountVerification
    val advertisement: Advertisement
    val app: App
    val birthday: Birthday
    val database: Database
    val email: Email
    val esia: Esia
    val friends: Friends
    val goodsOrders: GoodsOrders
    val group: Group
    val identity: Identity
    val messages: Messages
    val notification: Notification
    val orders: Orders
    val permission: Permission
    val settings: Settings
    val stat: Stat
    val storage: Storage
    val store: Store
    val superApp: SuperApp
    val survey: Survey
    val translations: Translations
    val users: Users
    val auth: VkAuth
    val vkRestore: VkRestore
    val vkRun: VkRun
    val vkUtils: VkUtils
    val vkWorkout: VkWorkout
    val widgets: Widgets

    fun ignoreAccessToken(accessToken: String?) = Unit

    interface Account {
        fun checkAccess(smsCode: String?, password: String?, satToken: String?): Single<CheckAccessResponse>
        fun checkNeedServicePolicy(appId: Long, superappToken: String?): Single<Boolean>
        fun checkPassword(password: String, firstName: String?, lastName: String?, birthday: String?, phone: String?): Single<AccountCheckPasswordResponse>
        fun getProfileNavigationInfo(): Single<ProfileNavigationInfo>
        fun getTogglesAnonym(toggles: List<String>): Single<AccountAnonymousToggles>
        fun initPasswordCheck(satToken: String?, accessFactor: InitPasswordCheckAccessFactor?): Single<InitPasswordCheckResponse>
        fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse>
        fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse>
        fun sendGetProfileShortInfo(accessToken: String? = null, superappToken: String? = null): Single<ProfileShortInfo>
        fun sendGetProfileSwitcherInfo(): Single<AccountGetProfilesSwitcherInfoResponseDto>
        fun validateBirthday(birthday: String): Single<Boolean>
        fun sendGetAccessToken(appId: Long, args: VkGetOauthTokenArgs, tokenKey: String?): Observable<WebAuthAnswer>
    }

    interface AccountVerification {
        fun createLink(sid: String, cuaToken: String, provider: String): Single<Boolean>
        fun getSessionInfo(code: String, codeVerifier: String?, provider: String): Single<AccountVerificationGetSessionInfoResponseDto>
        fun linkWithVerify(sid: String, cuaToken: String, provider: String): Single<Boolean>
    }

    interface Advertisement {
        class BasePixelParams(pixelCode: String, url: String?, val appId: Long?) {
            val code: String = pixelCode
            val httpRef: String? = url
        }

        class ConversionHitParams(basePixelParams: BasePixelParams, val conversionEvent: String?, val conversionValue: Float?) {
            val baseParams: BasePixelParams = basePixelParams
        }

        class RetargetingHitParams(
            baseHitParams: BasePixelParams,
            eventCode: String,
            val targetGroupId: Long?,
            userLists: Long?,
            val productsEvent: String?,
            val productsParams: String?,
        ) {
            val baseParams: BasePixelParams = baseHitParams
            val event: String = eventCode
            val priceListId: Long? = userLists
        }

        fun sendConversionHitRequest(params: SuperappApi.Advertisement.ConversionHitParams): Observable<Boolean>
        fun sendRequestBanner(params: Map<String, String>): Observable<String>
        fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean>
    }

    interface App {
        fun markAppAsRecommended(appId: Long, isRecommended: Boolean): Single<BaseBoolIntDto>
        fun sendActionShown(appId: Long, event: AppLifecycleEvent, actionType: String ): Observable<Boolean>
        fun sendAppConfirmOrder(appId: Long, orderId: Int, confirmHash: String, autoBuyStatus: AutoBuyStatus ): Observable<ConfirmResult>
        fun sendAppConfirmGameSubscription(appId: Long, orderId: Int, confirmHash: String ): Observable<SubscriptionConfirmResult>
        fun sendAppCancelUserSubscription(appId: Long, subscriptionId: Int ): Observable<OrdersCancelUserSubscription.CancelResult>
        fun needToShowAction(appId: Long, url: String?): Observable<AddActionSuggestion>
        fun getActionMenuBanner(appId: Long): Single<Banner>
        fun sendAppCreateOrder(appId: Long, info: String, voteNum: Int?): Observable<WebOrderInfo>
        fun sendAppCreateSubscription(appId: Long, itemId: String, orderId: Int? ): Observable<CreateSubscriptionResult>
        fun sendAppGetUserSubscription(appId: Long, subscriptionId: Int ): Observable<GameSubscription>
        fun sendAppInviteRequest(appId: Long, userIds: List<UserId>, requestKey: String? ): Observable<Boolean>
        fun sendAppOrder(appId: Long, type: String?, item: String?, orderId: Int ): Observable<WebOrder>
        fun sendAppRequest(appId: Long, userTo: UserId, message: String, requestKey: String ): Observable<Boolean>
        fun sendAppResolveByUrl(url: String, ref: String? = null): Observable<ResolvingResult>
        fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, voteNum: Int?): Observable<CreateSubscriptionResult>
        fun sendAppUninstall(appId: Long): Observable<Boolean>
        fun sendAppWidgetGetPreview(groupId: Long, appId: Long, code: String, type: String ): Observable<JSONObject>
        fun sendAppsAddToGroup(appId: Long, groupId: Long, shouldSendPush: Boolean ): Observable<Boolean>
        fun sendAppsAddToMenu(appId: Long): Observable<Boolean>
        fun sendAppsAddToProfile(appId: Int): Single<Boolean>
        fun sendAppsChangeAppBadgeStatus(appId: Long, isAllowed: Boolean ): Observable<BaseBoolIntDto>
        fun sendAppsCheckInviteFriend(userId: UserId, appId: Long ): Observable<CheckInviteUserData>
        fun sendAppsClearRecents(platform: String?): Observable<Boolean>
        fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean>
        fun sendAppsGet(appId: Long, ref: String?, appFields: List<AppFields>? ): Observable<WebApiApplication>
        fun sendAppsGetActionMenuApps(appId: Int): Observable<ActionMenuApps>
        fun sendAppsGetAdvertisementConfig(): Single<AdvertisementConfig>
        fun sendAppsGetCheckAllowedScopes(appId: Long, scopes: List<String> ): Observable<Map<String, Boolean>>
        fun sendAppsGetMiniAppsCatalog(location: Location?, activeFeatures: String?, limit: Int, offset: Int?, lastSeenSectionId: Int?, appFields: List<AppFields>? ): Observable<AppsCatalogSectionsResponse>
        fun sendAppsGetMiniAppsCatalogSearch(appFields: List<AppFields>? ): Observable<AppsCatalogSectionsResponse>
        fun sendAppsGetRecommendations(platform: String?, count: Int, offset: Int, appId: Int, ref: String? ): Observable<List<WebApiApplication>>
        fun sendAppsGetScopes(appId: Long, name: String ): Observable<Map<String, String>>
        fun setUnverifiedScreenShown(appId: Long): Single<Boolean>
        fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Single<Boolean>
        fun sendGetGameLeaderboardByApp(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>>
        fun sendGetFriendsList(appId: Long, offset: Int, count: Int, query: String): Observable<List<WebUserShortInfo>>
        fun sendAppsInviteFriend(userId: UserId, appId: Long, requestKey: String?): Observable<Boolean>
        fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>>
        fun sendAppsSearchUnauthorized(query: String, filters: Collection<String>, offset: Int, count: Int): Observable<AppsSearchResponse>
        fun sendAppsSearch(query: String, filters: Collection<String>, offset: Int, count: Int, tagIds: Collection<Long>): Observable<AppsSearchResponse>
        fun sendAppsRemoveFromMenu(appId: Long): Observable<Boolean>
        fun sendGetGamesSection(sectionId: String, offset: Int, count: Int): Observable<AppsSection>
        fun sendGetGamesMainPage(): Observable<GamesPage>
        fun sendAppsRemove(appId: Long): Observable<Boolean>
        fun sendAppsRemoveFromProfile(appId: Int): Single<Boolean>
        fun sendGetVkAppsUnauthorized(sectionId: String?, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>>
        fun sendGetVkApps(sectionId: String?, limit: Int, offset: Int, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>>
        fun startAppCall(appId: Long): Single<AppsStartCallResponseDto>
        fun sendGetLaunchParams(appId: Long, referrer: String, groupId: Long?): Observable<AppLaunchParams>
        fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash>
        fun sendGetEmbeddedUrl(appId: Long, url: String, ownerId: UserId, ref: String?): Observable<WebAppEmbeddedUrl>
        fun sendGetMiniAppCategories(): Observable<List<AppsCategory>>
    }

    interface Birthday {
        fun getBirthday(): Observable<SuperAppBirthdayResponse>
    }

    interface Database {
        fun getCities(country: Int, query: String?): Single<List<WebCity>>
    }

    interface Email {
        fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse>
        fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String?): Single<EmailCreationResponse>
        fun setAdsAcceptance(accepted: Boolean, accessToken: String?): Single<Unit>
    }

    interface Esia {
        fun checkEsiaLink(flow: EsiaCheckEsiaLinkFlow): Single<EsiaCheckEsiaLinkResponseDto>
        fun createLink(esiaSid: String, cuaToken: String): Single<Boolean>
        fun getEsiaUserInfo(esiaSid: String, flow: EsiaCheckEsiaLinkFlow): Single<EsiaGetEsiaUserInfoResponseDto>
        fun linkAndVerify(esiaSid: String, cuaToken: String): Single<Boolean>
        fun verifyUser(cuaToken: String): Single<Boolean>
    }

    interface Friends {
        fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>>
    }

    interface GoodsOrders {
        fun sendAppCreateGoodsOrder(appId: Long, itemId: String): Single<GoodsOrdersNewOrderItemDto>
        fun sendAppGetGoodsOrder(orderId: Int): Single<GoodsOrdersOrderItemDto>
        fun sendAppGetGoodsOrderInfo(appId: Long, itemId: String): Single<GoodsOrdersGoodItemDto>
    }

    interface Group {
        fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo>
        fun sendGetGroupsShortInfo(groupIds: List<Long>): Observable<List<WebGroupShortInfo>>
        fun sendGroupsGetById(groupId: Long): Observable<WebGroup>
        fun sendGroupsGetByIds(groupIds: List<Long>): Observable<List<WebGroup>>
        fun sendGroupsIsMember(id: Long, userId: UserId): Observable<Boolean>
        fun sendGroupsJoin(groupId: Long, unsure: Boolean, refer: String?, inviteCode: String?): Observable<Boolean>

        /** Joins as a member of the community (not as one who is unsure). */
        fun sendGroupsJoin(id: Long, isPublic: Boolean): Observable<Boolean> = sendGroupsJoin(id, false, null, null)
        fun sendGroupsLeave(groupId: Long): Observable<Boolean>
        fun sendGroupsSendPayload(appId: Long, groupId: Long, payload: String, time: Long ): Observable<Boolean>
    }

    interface Identity {
        fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String ): Single<WebIdentityAddress>
        fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail>
        fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone>
        fun deleteAddress(id: Int): Single<Boolean>
        fun deleteEmail(id: Int): Single<Boolean>
        fun deletePhone(id: Int): Single<Boolean>
        fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress>
        fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail>
        fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone>
        fun getCard(): Single<WebIdentityCardData>
        fun getLabels(type: String): Single<List<WebIdentityLabel>>
    }

    interface Messages {
        fun sendGroupsAllowMessages(appId: Long, groupId: Long, intents: List<AppIntent>, key: String? ): Observable<Boolean>
        fun sendGroupsIsMessagesAllowed(groupId: Long, userId: UserId, intents: List<AppIntent> ): Observable<WebGroupMessageStatus>
        fun sendMessagesToChat(peerId: Long, template: String): Single<Boolean>
    }

    interface Notification {
        fun getNewNotificationCount(): Single<Int>
        fun getNotifications(nextFrom: String?, count: Int, markAsViewedBeforeTime: Int, markAsViewedAfter: Boolean, startTime: Int? ): Single<AppsNotificationsGetResponse>
        fun hideNotification(query: String?): Single<Boolean>
        fun sendAppsAllowNotifications(appId: Long): Observable<Boolean>
        fun sendAppsDenyNotifications(appId: Long): Observable<Boolean>
        fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean>
    }

    interface Orders {
        fun getPersonalDiscount(): Single<PersonalDiscount>
    }

    interface Permission {
        fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions>
        fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean>
    }

    interface Settings {
        fun sendActivateExternalOAuthService(externalCode: String, vkExternalClient: String, redirectUri: String, service: String, codeVerifier: String? ): Observable<Boolean>
        fun sendDeactivateExternalOAuthService(service: String, authLabel: String?, isDeactivateAllAuthLabels: Boolean? ): Observable<Boolean>
        fun sendGetOAuthServices(): Observable<Map<String, Boolean>>
    }

    interface Stat {
        fun sendStatEventsAddRequest(events: List<JsonObject>): Observable<Boolean>
        fun sendStatEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean>
        fun sendStatSAKMobileEventsAddRequest(events: List<JsonObject>): Observable<Boolean>
        fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean>
        fun sendStatsTrackEventsRequest(events: String, appId: Long): Observable<Any>
        fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean>
    }

    interface Storage {
        fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray>
        fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray>
        fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean>
    }

    interface Store {
        fun getFillBalanceUrl(hasInAppBilling: Boolean): Single<FillBalanceUrl>
    }

    interface SuperApp {
        fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo>
        fun sendGetSuperAppAnimation(): Single<SuperAppAnimationConfig>
        fun sendCloseOnboardingPanel(uid: String, trackCode: String ): Single<Boolean>
    }

    interface Survey {
        fun surveyGetSurveyData(appId: Int, preload: Boolean?, requestId: String?, testMode: Boolean? ): Single<SurveyData>
        fun surveyStoreSurveyDecline(appId: Int): Single<Boolean>
    }

    interface Translations {
        fun translate(texts: List<String>, translateTo: String ): Single<TranslationsTranslateResponseDto>
    }

    interface Users {
        fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>>
        fun sendGetUsersShortInfo(appId: Long, userIds: List<UserId> ): Observable<List<WebUserShortInfo>>
        fun sendGetUserMyInfo(appId: Long, userIds: List<Long>): Observable<JSONObject>
        fun sendSearchRestoreUsers(accessToken: String, query: String?, count: Int, offset: Int, countryId: Int, cityId: Int, gender: VkGender, ageFrom: Int, ageTo: Int, relation: VkRelation, strEvent: String? ): Observable<VkList<WebUserShortInfo>>
    }

    interface VkAuth {
        fun authByAccessToken(accessToken: String): Observable<AuthResult>
        fun authByExchangeToken(userId: UserId, exchangeToken: String ): Single<AuthResult>
        fun auth(authState: VkAuthState, trustedHash: String?, libverifySupport: Boolean, scope: String?, receiveCookiesSupport: Boolean ): Observable<AuthResult>
        fun allowAuthByQrCode(authCode: String): Observable<QrInfoResponse>
        fun checkOtp(request: EcosystemCheckOtpRequest): Observable<EcosystemCheckOtpResponse>
        fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean>
        fun checkSilentToken(authState: VkAuthState, silentToken: String, uuid: String, sid: String?): Observable<AuthResult>
        fun confirmPhone(phone: String?, sid: String, code: String?, session: String?, token: String?, forceRemoveAccessToken: Boolean, canSkipPassword: Boolean, isCodeAutocomplete: Boolean ): Observable<VkAuthConfirmResponse>
        fun extendPartialToken(partialToken: String, password: String, extendHash: String, appId: Int ): Observable<AuthResult>
        fun extendProvidedToken(accessToken: String, providedHash: String, providedUuid: String, clientDeviceId: String, clientExternalDeviceId: String? ): Observable<AuthResult>
        fun extendSilentToken(silentToken: String, password: String, silentTokenUuid: String, providedTokens: List<String>, providedUuids: List<String> ): Observable<VkAuthExtendedSilentToken>
        fun getAppScopes(): Observable<List<VkAuthAppScope>>
        fun getContinuationForService(appId: Int, silentToken: String?, silentTokenUuid: String?, phoneValidationSid: String?, forceRemoveAccessToken: Boolean ): Single<VkAuthGetContinuationForServiceResponse>
        fun getContinuationForService(appId: Int, serviceToken: String?, successRouteId: Int?, sid: String?, requirePhone: Boolean): Single<VkAuthGetContinuationForServiceResponse> =
            Single.error(VkApiNotServedException("VkAuth.getContinuationForService"))
        fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>>
        fun getCredentialsForService(uuid: String, timestamp: Long, appId: Int, packageName: String, digestHash: String, sdkApiVersion: String?, clientDeviceId: String?, clientExternalDeviceId: String? ): Single<List<VkAuthServiceCredentials>>
        fun getEsiaSignature(): Observable<VkEsiaSignature>
        fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo>
        fun getExchangeTokensInfo(exchangeTokens: List<String>): Observable<List<AuthExchangeTokenInfoDto>>
        fun getHashes(): Observable<VkAuthHashes>
        fun getInfoByQrCode(mapHeightPx: Int, mapWidthPx: Int, authCode: String): Observable<QrInfoResponse>
        fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>>
        fun getSubAppInfo(subappId: Int): Single<VkAuthSubAppInfo>
        fun getUserInfoByToken(token: String): Observable<GetUserInfoByPhone>
        fun getValidatePhoneInfo(sid: String, phone: String, forceRemoveAccessToken: Boolean ): Observable<VkAuthValidatePhoneInfo>
        fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig>
        fun logout(): Observable<Boolean>
        fun passkeyBegin(sid: String): Observable<PasskeyBeginResult>
        fun refreshTokens(exchangeTokens: List<String>, initiator: AuthByExchangeToken.Initiator, activeIndex: Int = 0, scope: String = "" ): Single<AuthRefreshTokensResponseDto>
        fun signUp(firstName: String?, lastName: String?, fullName: String?, gender: VkGender, birthday: String?, phone: String?, sid: String, password: String?, extendedAuth: Boolean, profileType: String?, email: String?, canSkipPassword: Boolean ): Observable<VkAuthSignUpResult>
        fun validateAccount(username: String, userEnteredCredentials: Boolean, canUsePasskey: Boolean, trustedHash: String?, supportedVerificationMethods: Boolean ): Observable<VkAuthValidateAccountResponse>
        fun validateEmail(sid: String, forceRemoveAccessToken: Boolean = true): Observable<String>
        fun validateEmailConfirm(sid: String, code: String, forceRemoveAccessToken: Boolean = true): Observable<VkAuthConfirmResponse>
        fun validateLogin(login: String, sid: String?, source: String ): Observable<VkAuthValidateLoginResponse>
        fun validatePhone(sid: String?, phone: String?, voice: Boolean, libverifySupport: Boolean, forceRemoveAccessToken: Boolean, disablePartial: Boolean, allowPush: Boolean, allowEmail: Boolean, allowPasskey: Boolean ): Observable<VkAuthValidatePhoneResult>
        fun validatePhoneCancel(sid: String, reason: AuthValidatePhoneCancel.Reason): Single<Unit>
        fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse>
        fun validatePhoneCheckSkip(sid: String): Single<ConfirmResult>
        fun validateSuperappToken(token: String): Single<VkAuthValidateSuperappTokenResponse>
    }

    interface VkRestore {
        fun confirmInstantAuthByNotify(code: Int, isConfirmed: Boolean): Single<VkRestoreConfirmInstantResult>
        fun getInstantAuthByNotifyInfo(code: Int): Single<VkRestoreInstantAuth>
    }

    interface VkRun {
        fun importSteps(list: List<StepCounterInfo>, source: String, canSendManualData: Boolean): Single<List<StepCounterInfo>>
        fun setSteps(steps: Int, distanceKm: Float, manualSteps: Int, manualDistanceKm: Float, source: String, canSendManualData: Boolean, details: String?): Single<VkRunSetSteps.VkRunStepsResponse>
    }

    interface VkUtils {
        fun checkName(firstName: String, lastName: String): Observable<Boolean>
        fun guessUserSex(firstName: String, lastName: String): Observable<VkGender>
        fun checkName(fullName: String): Observable<Boolean>
        fun guessUserSex(fullName: String): Observable<VkGender>
    }

    interface VkWorkout {
        fun importWorkouts(list: List<WorkoutData>): Single<Boolean>
    }

    interface Widgets {
        fun getUniWidgets(): Observable<JSONObject>
        fun sendCallbackEvent(peerId: String, widgetId: Int, action: WebActionCallback): Single<Boolean>
    }

    interface Geo {
        fun directGeoCoding(query: String, version: GeoServicesMethodVersion.DirectGeoCodingVersion, extra: GeoCoderExtra): Single<GeoCodingResponse>
        fun getDirections(request: DirectionsRequest, version: GeoServicesMethodVersion.DirectionsVersion): Single<DirectionsResponse>
        fun getReachabilityMatrix(request: ReachabilityMatrixRequest, version: GeoServicesMethodVersion.ReachabilityMatrixVersion): Single<ReachabilityMatrixResponse>
        fun reverseGeoCoding(query: String, version: GeoServicesMethodVersion.ReverseGeoCodingVersion, extra: GeoCoderExtra): Single<GeoCodingResponse>
        fun staticMap(position: Position, version: GeoServicesMethodVersion.StaticMapVersion, extra: StaticMapExtra): Single<StaticMapResponse>
    }

    interface Common {
        fun sendApiRequest(appId: Long, url: String, method: String, params: Map<String, String>?): Observable<JSONObject>
    }
}

/**
 * The API without a server behind it: every call fails with [VkApiNotServedException]. It serves
 * SuperappKit until the generated implementation builds.
 */
open class SuperappApiStandIn : SuperappApi {
    /**
     * Unlike the SDK's own implementation, which sends each request to the VK API, no call here
     * makes a request. Each Single.error or Observable.error gives VkApiNotServedException,
     * labelled with its area and method name, to onError only on subscription, not when the method
     * is called. A subscriber with no error handler therefore sends that exception to RxJava's
     * global error handler.
     */
    override val account: SuperappApi.Account = object : SuperappApi.Account {
        override fun checkAccess(smsCode: String?, password: String?, satToken: String?): Single<CheckAccessResponse> = Single.error(VkApiNotServedException("Account.checkAccess"))
        override fun checkNeedServicePolicy(appId: Long, superappToken: String?): Single<Boolean> = Single.error(VkApiNotServedException("Account.checkNeedServicePolicy"))
        override fun checkPassword(password: String, firstName: String?, lastName: String?, birthday: String?, phone: String?): Single<AccountCheckPasswordResponse> = Single.error(VkApiNotServedException("Account.checkPassword"))
        override fun getProfileNavigationInfo(): Single<ProfileNavigationInfo> = Single.error(VkApiNotServedException("Account.getProfileNavigationInfo"))
        override fun getTogglesAnonym(toggles: List<String>): Single<AccountAnonymousToggles> = Single.error(VkApiNotServedException("Account.getTogglesAnonym"))
        override fun initPasswordCheck(satToken: String?, accessFactor: InitPasswordCheckAccessFactor?): Single<InitPasswordCheckResponse> = Single.error(VkApiNotServedException("Account.initPasswordCheck"))
        override fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse> = Observable.error(VkApiNotServedException("Account.sendAccountGetEmail"))
        override fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse> = Observable.error(VkApiNotServedException("Account.sendAccountGetPhoneNumber"))
        override fun sendGetProfileShortInfo(accessToken: String?, superappToken: String?): Single<ProfileShortInfo> = Single.error(VkApiNotServedException("Account.sendGetProfileShortInfo"))
        override fun sendGetProfileSwitcherInfo(): Single<AccountGetProfilesSwitcherInfoResponseDto> = Single.error(VkApiNotServedException("Account.sendGetProfileSwitcherInfo"))
        override fun validateBirthday(birthday: String): Single<Boolean> = Single.error(VkApiNotServedException("Account.validateBirthday"))
        override fun sendGetAccessToken(appId: Long, args: VkGetOauthTokenArgs, tokenKey: String?): Observable<WebAuthAnswer> = Observable.error(VkApiNotServedException("Account.sendGetAccessToken"))
    }

    override val accountVerification: SuperappApi.AccountVerification = object : SuperappApi.AccountVerification {
        override fun createLink(sid: String, cuaToken: String, provider: String): Single<Boolean> = Single.error(VkApiNotServedException("AccountVerification.createLink"))
        override fun getSessionInfo(code: String, codeVerifier: String?, provider: String): Single<AccountVerificationGetSessionInfoResponseDto> = Single.error(VkApiNotServedException("AccountVerification.getSessionInfo"))
        override fun linkWithVerify(sid: String, cuaToken: String, provider: String): Single<Boolean> = Single.error(VkApiNotServedException("AccountVerification.linkWithVerify"))
    }

    override val advertisement: SuperappApi.Advertisement = object : SuperappApi.Advertisement {
        override fun sendConversionHitRequest(params: SuperappApi.Advertisement.ConversionHitParams): Observable<Boolean> = Observable.error(VkApiNotServedException("Advertisement.sendConversionHitRequest"))
        override fun sendRequestBanner(params: Map<String, String>): Observable<String> = Observable.error(VkApiNotServedException("Advertisement.sendRequestBanner"))
        override fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean> = Observable.error(VkApiNotServedException("Advertisement.sendRetargetingHitRequest"))
    }

    override val app: SuperappApi.App = object : SuperappApi.App {
        override fun markAppAsRecommended(appId: Long, isRecommended: Boolean): Single<BaseBoolIntDto> = Single.error(VkApiNotServedException("App.markAppAsRecommended"))
        override fun sendActionShown(appId: Long, event: AppLifecycleEvent, actionType: String): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendActionShown"))
        override fun sendAppConfirmOrder(appId: Long, orderId: Int, confirmHash: String, autoBuyStatus: AutoBuyStatus): Observable<ConfirmResult> = Observable.error(VkApiNotServedException("App.sendAppConfirmOrder"))
        override fun sendAppConfirmGameSubscription(appId: Long, orderId: Int, confirmHash: String): Observable<SubscriptionConfirmResult> = Observable.error(VkApiNotServedException("App.sendAppConfirmGameSubscription"))
        override fun sendAppCancelUserSubscription(appId: Long, subscriptionId: Int): Observable<OrdersCancelUserSubscription.CancelResult> = Observable.error(VkApiNotServedException("App.sendAppCancelUserSubscription"))
        override fun needToShowAction(appId: Long, url: String?): Observable<AddActionSuggestion> = Observable.error(VkApiNotServedException("App.needToShowAction"))
        override fun getActionMenuBanner(appId: Long): Single<Banner> = Single.error(VkApiNotServedException("App.getActionMenuBanner"))
        override fun sendAppCreateOrder(appId: Long, info: String, voteNum: Int?): Observable<WebOrderInfo> = Observable.error(VkApiNotServedException("App.sendAppCreateOrder"))
        override fun sendAppCreateSubscription(appId: Long, itemId: String, orderId: Int?): Observable<CreateSubscriptionResult> = Observable.error(VkApiNotServedException("App.sendAppCreateSubscription"))
        override fun sendAppGetUserSubscription(appId: Long, subscriptionId: Int): Observable<GameSubscription> = Observable.error(VkApiNotServedException("App.sendAppGetUserSubscription"))
        override fun sendAppInviteRequest(appId: Long, userIds: List<UserId>, requestKey: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppInviteRequest"))
        override fun sendAppOrder(appId: Long, type: String?, item: String?, orderId: Int): Observable<WebOrder> = Observable.error(VkApiNotServedException("App.sendAppOrder"))
        override fun sendAppRequest(appId: Long, userTo: UserId, message: String, requestKey: String): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppRequest"))
        override fun sendAppResolveByUrl(url: String, ref: String?): Observable<ResolvingResult> = Observable.error(VkApiNotServedException("App.sendAppResolveByUrl"))
        override fun sendAppResumeSubscription(appId: Long, subscriptionId: Int, voteNum: Int?): Observable<CreateSubscriptionResult> = Observable.error(VkApiNotServedException("App.sendAppResumeSubscription"))
        override fun sendAppUninstall(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppUninstall"))
        override fun sendAppWidgetGetPreview(groupId: Long, appId: Long, code: String, type: String): Observable<JSONObject> = Observable.error(VkApiNotServedException("App.sendAppWidgetGetPreview"))
        override fun sendAppsAddToGroup(appId: Long, groupId: Long, shouldSendPush: Boolean): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsAddToGroup"))
        override fun sendAppsAddToMenu(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsAddToMenu"))
        override fun sendAppsAddToProfile(appId: Int): Single<Boolean> = Single.error(VkApiNotServedException("App.sendAppsAddToProfile"))
        override fun sendAppsChangeAppBadgeStatus(appId: Long, isAllowed: Boolean): Observable<BaseBoolIntDto> = Observable.error(VkApiNotServedException("App.sendAppsChangeAppBadgeStatus"))
        override fun sendAppsCheckInviteFriend(userId: UserId, appId: Long): Observable<CheckInviteUserData> = Observable.error(VkApiNotServedException("App.sendAppsCheckInviteFriend"))
        override fun sendAppsClearRecents(platform: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsClearRecents"))
        override fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsConfirmPolicy"))
        override fun sendAppsGet(appId: Long, ref: String?, appFields: List<AppFields>?): Observable<WebApiApplication> = Observable.error(VkApiNotServedException("App.sendAppsGet"))
        override fun sendAppsGetActionMenuApps(appId: Int): Observable<ActionMenuApps> = Observable.error(VkApiNotServedException("App.sendAppsGetActionMenuApps"))
        override fun sendAppsGetAdvertisementConfig(): Single<AdvertisementConfig> = Single.error(VkApiNotServedException("App.sendAppsGetAdvertisementConfig"))
        override fun sendAppsGetCheckAllowedScopes(appId: Long, scopes: List<String>): Observable<Map<String, Boolean>> = Observable.error(VkApiNotServedException("App.sendAppsGetCheckAllowedScopes"))
        override fun sendAppsGetMiniAppsCatalog(location: Location?, activeFeatures: String?, limit: Int, offset: Int?, lastSeenSectionId: Int?, appFields: List<AppFields>?): Observable<AppsCatalogSectionsResponse> = Observable.error(VkApiNotServedException("App.sendAppsGetMiniAppsCatalog"))
        override fun sendAppsGetMiniAppsCatalogSearch(appFields: List<AppFields>?): Observable<AppsCatalogSectionsResponse> = Observable.error(VkApiNotServedException("App.sendAppsGetMiniAppsCatalogSearch"))
        override fun sendAppsGetRecommendations(platform: String?, count: Int, offset: Int, appId: Int, ref: String?): Observable<List<WebApiApplication>> = Observable.error(VkApiNotServedException("App.sendAppsGetRecommendations"))
        override fun sendAppsGetScopes(appId: Long, name: String): Observable<Map<String, String>> = Observable.error(VkApiNotServedException("App.sendAppsGetScopes"))
        override fun setUnverifiedScreenShown(appId: Long): Single<Boolean> = Single.error(VkApiNotServedException("App.setUnverifiedScreenShown"))
        override fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Single<Boolean> = Single.error(VkApiNotServedException("App.sendSetGameIsInstalled"))
        override fun sendGetGameLeaderboardByApp(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>> = Observable.error(VkApiNotServedException("App.sendGetGameLeaderboardByApp"))
        override fun sendGetFriendsList(appId: Long, offset: Int, count: Int, query: String): Observable<List<WebUserShortInfo>> = Observable.error(VkApiNotServedException("App.sendGetFriendsList"))
        override fun sendAppsInviteFriend(userId: UserId, appId: Long, requestKey: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsInviteFriend"))
        override fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>> = Observable.error(VkApiNotServedException("App.sendGetAppsCatalogActivities"))
        override fun sendAppsSearchUnauthorized(query: String, filters: Collection<String>, offset: Int, count: Int): Observable<AppsSearchResponse> = Observable.error(VkApiNotServedException("App.sendAppsSearchUnauthorized"))
        override fun sendAppsSearch(query: String, filters: Collection<String>, offset: Int, count: Int, tagIds: Collection<Long>): Observable<AppsSearchResponse> = Observable.error(VkApiNotServedException("App.sendAppsSearch"))
        override fun sendAppsRemoveFromMenu(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsRemoveFromMenu"))
        override fun sendGetGamesSection(sectionId: String, offset: Int, count: Int): Observable<AppsSection> = Observable.error(VkApiNotServedException("App.sendGetGamesSection"))
        override fun sendGetGamesMainPage(): Observable<GamesPage> = Observable.error(VkApiNotServedException("App.sendGetGamesMainPage"))
        override fun sendAppsRemove(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("App.sendAppsRemove"))
        override fun sendAppsRemoveFromProfile(appId: Int): Single<Boolean> = Single.error(VkApiNotServedException("App.sendAppsRemoveFromProfile"))
        override fun sendGetVkAppsUnauthorized(sectionId: String?, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> = Observable.error(VkApiNotServedException("App.sendGetVkAppsUnauthorized"))
        override fun sendGetVkApps(sectionId: String?, limit: Int, offset: Int, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> = Observable.error(VkApiNotServedException("App.sendGetVkApps"))
        override fun startAppCall(appId: Long): Single<AppsStartCallResponseDto> = Single.error(VkApiNotServedException("App.startAppCall"))
        override fun sendGetLaunchParams(appId: Long, referrer: String, groupId: Long?): Observable<AppLaunchParams> = Observable.error(VkApiNotServedException("App.sendGetLaunchParams"))
        override fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash> = Single.error(VkApiNotServedException("App.sendGetSecretHash"))
        override fun sendGetEmbeddedUrl(appId: Long, url: String, ownerId: UserId, ref: String?): Observable<WebAppEmbeddedUrl> = Observable.error(VkApiNotServedException("App.sendGetEmbeddedUrl"))
        override fun sendGetMiniAppCategories(): Observable<List<AppsCategory>> = Observable.error(VkApiNotServedException("App.sendGetMiniAppCategories"))
    }

    override val birthday: SuperappApi.Birthday = object : SuperappApi.Birthday {
        override fun getBirthday(): Observable<SuperAppBirthdayResponse> = Observable.error(VkApiNotServedException("Birthday.getBirthday"))
    }

    override val database: SuperappApi.Database = object : SuperappApi.Database {
        override fun getCities(country: Int, query: String?): Single<List<WebCity>> = Single.error(VkApiNotServedException("Database.getCities"))
    }

    override val email: SuperappApi.Email = object : SuperappApi.Email {
        override fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse> = Single.error(VkApiNotServedException("Email.canCreateEmail"))
        override fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String?): Single<EmailCreationResponse> = Single.error(VkApiNotServedException("Email.createEmail"))
        override fun setAdsAcceptance(accepted: Boolean, accessToken: String?): Single<Unit> = Single.error(VkApiNotServedException("Email.setAdsAcceptance"))
    }

    override val esia: SuperappApi.Esia = object : SuperappApi.Esia {
        override fun checkEsiaLink(flow: EsiaCheckEsiaLinkFlow): Single<EsiaCheckEsiaLinkResponseDto> = Single.error(VkApiNotServedException("Esia.checkEsiaLink"))
        override fun createLink(esiaSid: String, cuaToken: String): Single<Boolean> = Single.error(VkApiNotServedException("Esia.createLink"))
        override fun getEsiaUserInfo(esiaSid: String, flow: EsiaCheckEsiaLinkFlow): Single<EsiaGetEsiaUserInfoResponseDto> = Single.error(VkApiNotServedException("Esia.getEsiaUserInfo"))
        override fun linkAndVerify(esiaSid: String, cuaToken: String): Single<Boolean> = Single.error(VkApiNotServedException("Esia.linkAndVerify"))
        override fun verifyUser(cuaToken: String): Single<Boolean> = Single.error(VkApiNotServedException("Esia.verifyUser"))
    }

    override val friends: SuperappApi.Friends = object : SuperappApi.Friends {
        override fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>> = Observable.error(VkApiNotServedException("Friends.sendGetFriends"))
    }

    override val goodsOrders: SuperappApi.GoodsOrders = object : SuperappApi.GoodsOrders {
        override fun sendAppCreateGoodsOrder(appId: Long, itemId: String): Single<GoodsOrdersNewOrderItemDto> = Single.error(VkApiNotServedException("GoodsOrders.sendAppCreateGoodsOrder"))
        override fun sendAppGetGoodsOrder(orderId: Int): Single<GoodsOrdersOrderItemDto> = Single.error(VkApiNotServedException("GoodsOrders.sendAppGetGoodsOrder"))
        override fun sendAppGetGoodsOrderInfo(appId: Long, itemId: String): Single<GoodsOrdersGoodItemDto> = Single.error(VkApiNotServedException("GoodsOrders.sendAppGetGoodsOrderInfo"))
    }

    override val group: SuperappApi.Group = object : SuperappApi.Group {
        override fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo> = Observable.error(VkApiNotServedException("Group.sendGetGroupShortInfo"))
        override fun sendGetGroupsShortInfo(groupIds: List<Long>): Observable<List<WebGroupShortInfo>> = Observable.error(VkApiNotServedException("Group.sendGetGroupsShortInfo"))
        override fun sendGroupsGetById(groupId: Long): Observable<WebGroup> = Observable.error(VkApiNotServedException("Group.sendGroupsGetById"))
        override fun sendGroupsGetByIds(groupIds: List<Long>): Observable<List<WebGroup>> = Observable.error(VkApiNotServedException("Group.sendGroupsGetByIds"))
        override fun sendGroupsIsMember(id: Long, userId: UserId): Observable<Boolean> = Observable.error(VkApiNotServedException("Group.sendGroupsIsMember"))
        override fun sendGroupsJoin(groupId: Long, unsure: Boolean, refer: String?, inviteCode: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("Group.sendGroupsJoin"))
        override fun sendGroupsLeave(groupId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Group.sendGroupsLeave"))
        override fun sendGroupsSendPayload(appId: Long, groupId: Long, payload: String, time: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Group.sendGroupsSendPayload"))
    }

    override val identity: SuperappApi.Identity = object : SuperappApi.Identity {
        override fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String): Single<WebIdentityAddress> = Single.error(VkApiNotServedException("Identity.addAddress"))
        override fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail> = Single.error(VkApiNotServedException("Identity.addEmail"))
        override fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone> = Single.error(VkApiNotServedException("Identity.addPhone"))
        override fun deleteAddress(id: Int): Single<Boolean> = Single.error(VkApiNotServedException("Identity.deleteAddress"))
        override fun deleteEmail(id: Int): Single<Boolean> = Single.error(VkApiNotServedException("Identity.deleteEmail"))
        override fun deletePhone(id: Int): Single<Boolean> = Single.error(VkApiNotServedException("Identity.deletePhone"))
        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> = Single.error(VkApiNotServedException("Identity.editAddress"))
        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> = Single.error(VkApiNotServedException("Identity.editEmail"))
        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> = Single.error(VkApiNotServedException("Identity.editPhone"))
        override fun getCard(): Single<WebIdentityCardData> = Single.error(VkApiNotServedException("Identity.getCard"))
        override fun getLabels(type: String): Single<List<WebIdentityLabel>> = Single.error(VkApiNotServedException("Identity.getLabels"))
    }

    override val messages: SuperappApi.Messages = object : SuperappApi.Messages {
        override fun sendGroupsAllowMessages(appId: Long, groupId: Long, intents: List<AppIntent>, key: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("Messages.sendGroupsAllowMessages"))
        override fun sendGroupsIsMessagesAllowed(groupId: Long, userId: UserId, intents: List<AppIntent>): Observable<WebGroupMessageStatus> = Observable.error(VkApiNotServedException("Messages.sendGroupsIsMessagesAllowed"))
        override fun sendMessagesToChat(peerId: Long, template: String): Single<Boolean> = Single.error(VkApiNotServedException("Messages.sendMessagesToChat"))
    }

    override val notification: SuperappApi.Notification = object : SuperappApi.Notification {
        override fun getNewNotificationCount(): Single<Int> = Single.error(VkApiNotServedException("Notification.getNewNotificationCount"))
        override fun getNotifications(nextFrom: String?, count: Int, markAsViewedBeforeTime: Int, markAsViewedAfter: Boolean, startTime: Int?): Single<AppsNotificationsGetResponse> = Single.error(VkApiNotServedException("Notification.getNotifications"))
        override fun hideNotification(query: String?): Single<Boolean> = Single.error(VkApiNotServedException("Notification.hideNotification"))
        override fun sendAppsAllowNotifications(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Notification.sendAppsAllowNotifications"))
        override fun sendAppsDenyNotifications(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Notification.sendAppsDenyNotifications"))
        override fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Notification.sendAppsIsNotificationsAllowed"))
    }

    override val orders: SuperappApi.Orders = object : SuperappApi.Orders {
        override fun getPersonalDiscount(): Single<PersonalDiscount> = Single.error(VkApiNotServedException("Orders.getPersonalDiscount"))
    }

    override val permission: SuperappApi.Permission = object : SuperappApi.Permission {
        override fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions> = Observable.error(VkApiNotServedException("Permission.sendAppsGetDevicePermissionsRequest"))
        override fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean> = Observable.error(VkApiNotServedException("Permission.sendAppsSetDevicePermissionsRequest"))
    }

    override val settings: SuperappApi.Settings = object : SuperappApi.Settings {
        override fun sendActivateExternalOAuthService(externalCode: String, vkExternalClient: String, redirectUri: String, service: String, codeVerifier: String?): Observable<Boolean> = Observable.error(VkApiNotServedException("Settings.sendActivateExternalOAuthService"))
        override fun sendDeactivateExternalOAuthService(service: String, authLabel: String?, isDeactivateAllAuthLabels: Boolean?): Observable<Boolean> = Observable.error(VkApiNotServedException("Settings.sendDeactivateExternalOAuthService"))
        override fun sendGetOAuthServices(): Observable<Map<String, Boolean>> = Observable.error(VkApiNotServedException("Settings.sendGetOAuthServices"))
    }

    override val stat: SuperappApi.Stat = object : SuperappApi.Stat {
        override fun sendStatEventsAddRequest(events: List<JsonObject>): Observable<Boolean> = Observable.error(VkApiNotServedException("Stat.sendStatEventsAddRequest"))
        override fun sendStatEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> = Observable.error(VkApiNotServedException("Stat.sendStatEventsAnonymouslyAddRequest"))
        override fun sendStatSAKMobileEventsAddRequest(events: List<JsonObject>): Observable<Boolean> = Observable.error(VkApiNotServedException("Stat.sendStatSAKMobileEventsAddRequest"))
        override fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> = Observable.error(VkApiNotServedException("Stat.sendStatSAKMobileEventsAnonymouslyAddRequest"))
        override fun sendStatsTrackEventsRequest(events: String, appId: Long): Observable<Any> = Observable.error(VkApiNotServedException("Stat.sendStatsTrackEventsRequest"))
        override fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Stat.sendStatsTrackVisitorRequest"))
    }

    override val storage: SuperappApi.Storage = object : SuperappApi.Storage {
        override fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray> = Observable.error(VkApiNotServedException("Storage.sendStorageGet"))
        override fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray> = Observable.error(VkApiNotServedException("Storage.sendStorageGetKeys"))
        override fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean> = Observable.error(VkApiNotServedException("Storage.sendStorageSet"))
    }

    override val store: SuperappApi.Store = object : SuperappApi.Store {
        override fun getFillBalanceUrl(hasInAppBilling: Boolean): Single<FillBalanceUrl> = Single.error(VkApiNotServedException("Store.getFillBalanceUrl"))
    }

    override val superApp: SuperappApi.SuperApp = object : SuperappApi.SuperApp {
        override fun sendSuperAppMarkBadgeAsClicked(uid: String): Observable<BadgeInfo> = Observable.error(VkApiNotServedException("SuperApp.sendSuperAppMarkBadgeAsClicked"))
        override fun sendGetSuperAppAnimation(): Single<SuperAppAnimationConfig> = Single.error(VkApiNotServedException("SuperApp.sendGetSuperAppAnimation"))
        override fun sendCloseOnboardingPanel(uid: String, trackCode: String): Single<Boolean> = Single.error(VkApiNotServedException("SuperApp.sendCloseOnboardingPanel"))
    }

    override val survey: SuperappApi.Survey = object : SuperappApi.Survey {
        override fun surveyGetSurveyData(appId: Int, preload: Boolean?, requestId: String?, testMode: Boolean?): Single<SurveyData> = Single.error(VkApiNotServedException("Survey.surveyGetSurveyData"))
        override fun surveyStoreSurveyDecline(appId: Int): Single<Boolean> = Single.error(VkApiNotServedException("Survey.surveyStoreSurveyDecline"))
    }

    override val translations: SuperappApi.Translations = object : SuperappApi.Translations {
        override fun translate(texts: List<String>, translateTo: String): Single<TranslationsTranslateResponseDto> = Single.error(VkApiNotServedException("Translations.translate"))
    }

    override val users: SuperappApi.Users = object : SuperappApi.Users {
        override fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>> = Observable.error(VkApiNotServedException("Users.sendGetUsersShortInfo"))
        override fun sendGetUsersShortInfo(appId: Long, userIds: List<UserId>): Observable<List<WebUserShortInfo>> = Observable.error(VkApiNotServedException("Users.sendGetUsersShortInfo"))
        override fun sendGetUserMyInfo(appId: Long, userIds: List<Long>): Observable<JSONObject> = Observable.error(VkApiNotServedException("Users.sendGetUserMyInfo"))
        override fun sendSearchRestoreUsers(accessToken: String, query: String?, count: Int, offset: Int, countryId: Int, cityId: Int, gender: VkGender, ageFrom: Int, ageTo: Int, relation: VkRelation, strEvent: String?): Observable<VkList<WebUserShortInfo>> = Observable.error(VkApiNotServedException("Users.sendSearchRestoreUsers"))
    }

    override val auth: SuperappApi.VkAuth = object : SuperappApi.VkAuth {
        override fun authByAccessToken(accessToken: String): Observable<AuthResult> = Observable.error(VkApiNotServedException("VkAuth.authByAccessToken"))
        override fun authByExchangeToken(userId: UserId, exchangeToken: String): Single<AuthResult> = Single.error(VkApiNotServedException("VkAuth.authByExchangeToken"))
        override fun auth(authState: VkAuthState, trustedHash: String?, libverifySupport: Boolean, scope: String?, receiveCookiesSupport: Boolean): Observable<AuthResult> = Observable.error(VkApiNotServedException("VkAuth.auth"))
        override fun allowAuthByQrCode(authCode: String): Observable<QrInfoResponse> = Observable.error(VkApiNotServedException("VkAuth.allowAuthByQrCode"))
        override fun checkOtp(request: EcosystemCheckOtpRequest): Observable<EcosystemCheckOtpResponse> = Observable.error(VkApiNotServedException("VkAuth.checkOtp"))
        override fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean> = Single.error(VkApiNotServedException("VkAuth.checkPhone"))
        override fun checkSilentToken(authState: VkAuthState, silentToken: String, uuid: String, sid: String?): Observable<AuthResult> = Observable.error(VkApiNotServedException("VkAuth.checkSilentToken"))
        override fun confirmPhone(phone: String?, sid: String, code: String?, session: String?, token: String?, forceRemoveAccessToken: Boolean, canSkipPassword: Boolean, isCodeAutocomplete: Boolean): Observable<VkAuthConfirmResponse> = Observable.error(VkApiNotServedException("VkAuth.confirmPhone"))
        override fun extendPartialToken(partialToken: String, password: String, extendHash: String, appId: Int): Observable<AuthResult> = Observable.error(VkApiNotServedException("VkAuth.extendPartialToken"))
        override fun extendProvidedToken(accessToken: String, providedHash: String, providedUuid: String, clientDeviceId: String, clientExternalDeviceId: String?): Observable<AuthResult> = Observable.error(VkApiNotServedException("VkAuth.extendProvidedToken"))
        override fun extendSilentToken(silentToken: String, password: String, silentTokenUuid: String, providedTokens: List<String>, providedUuids: List<String>): Observable<VkAuthExtendedSilentToken> = Observable.error(VkApiNotServedException("VkAuth.extendSilentToken"))
        override fun getAppScopes(): Observable<List<VkAuthAppScope>> = Observable.error(VkApiNotServedException("VkAuth.getAppScopes"))
        override fun getContinuationForService(appId: Int, silentToken: String?, silentTokenUuid: String?, phoneValidationSid: String?, forceRemoveAccessToken: Boolean): Single<VkAuthGetContinuationForServiceResponse> = Single.error(VkApiNotServedException("VkAuth.getContinuationForService"))
        override fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>> = Single.error(VkApiNotServedException("VkAuth.getCredentialsForApp"))
        override fun getCredentialsForService(uuid: String, timestamp: Long, appId: Int, packageName: String, digestHash: String, sdkApiVersion: String?, clientDeviceId: String?, clientExternalDeviceId: String?): Single<List<VkAuthServiceCredentials>> = Single.error(VkApiNotServedException("VkAuth.getCredentialsForService"))
        override fun getEsiaSignature(): Observable<VkEsiaSignature> = Observable.error(VkApiNotServedException("VkAuth.getEsiaSignature"))
        override fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo> = Single.error(VkApiNotServedException("VkAuth.getExchangeTokenInfo"))
        override fun getExchangeTokensInfo(exchangeTokens: List<String>): Observable<List<AuthExchangeTokenInfoDto>> = Observable.error(VkApiNotServedException("VkAuth.getExchangeTokensInfo"))
        override fun getHashes(): Observable<VkAuthHashes> = Observable.error(VkApiNotServedException("VkAuth.getHashes"))
        override fun getInfoByQrCode(mapHeightPx: Int, mapWidthPx: Int, authCode: String): Observable<QrInfoResponse> = Observable.error(VkApiNotServedException("VkAuth.getInfoByQrCode"))
        override fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>> = Single.error(VkApiNotServedException("VkAuth.getSilentAuthProviders"))
        override fun getSubAppInfo(subappId: Int): Single<VkAuthSubAppInfo> = Single.error(VkApiNotServedException("VkAuth.getSubAppInfo"))
        override fun getUserInfoByToken(token: String): Observable<GetUserInfoByPhone> = Observable.error(VkApiNotServedException("VkAuth.getUserInfoByToken"))
        override fun getValidatePhoneInfo(sid: String, phone: String, forceRemoveAccessToken: Boolean): Observable<VkAuthValidatePhoneInfo> = Observable.error(VkApiNotServedException("VkAuth.getValidatePhoneInfo"))
        override fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig> = Single.error(VkApiNotServedException("VkAuth.getVkConnectConfig"))
        override fun logout(): Observable<Boolean> = Observable.error(VkApiNotServedException("VkAuth.logout"))
        override fun passkeyBegin(sid: String): Observable<PasskeyBeginResult> = Observable.error(VkApiNotServedException("VkAuth.passkeyBegin"))
        override fun refreshTokens(exchangeTokens: List<String>, initiator: AuthByExchangeToken.Initiator, activeIndex: Int, scope: String): Single<AuthRefreshTokensResponseDto> = Single.error(VkApiNotServedException("VkAuth.refreshTokens"))
        override fun signUp(firstName: String?, lastName: String?, fullName: String?, gender: VkGender, birthday: String?, phone: String?, sid: String, password: String?, extendedAuth: Boolean, profileType: String?, email: String?, canSkipPassword: Boolean): Observable<VkAuthSignUpResult> = Observable.error(VkApiNotServedException("VkAuth.signUp"))
        override fun validateAccount(username: String, userEnteredCredentials: Boolean, canUsePasskey: Boolean, trustedHash: String?, supportedVerificationMethods: Boolean): Observable<VkAuthValidateAccountResponse> = Observable.error(VkApiNotServedException("VkAuth.validateAccount"))
        override fun validateEmail(sid: String, forceRemoveAccessToken: Boolean): Observable<String> = Observable.error(VkApiNotServedException("VkAuth.validateEmail"))
        override fun validateEmailConfirm(sid: String, code: String, forceRemoveAccessToken: Boolean): Observable<VkAuthConfirmResponse> = Observable.error(VkApiNotServedException("VkAuth.validateEmailConfirm"))
        override fun validateLogin(login: String, sid: String?, source: String): Observable<VkAuthValidateLoginResponse> = Observable.error(VkApiNotServedException("VkAuth.validateLogin"))
        override fun validatePhone(sid: String?, phone: String?, voice: Boolean, libverifySupport: Boolean, forceRemoveAccessToken: Boolean, disablePartial: Boolean, allowPush: Boolean, allowEmail: Boolean, allowPasskey: Boolean): Observable<VkAuthValidatePhoneResult> = Observable.error(VkApiNotServedException("VkAuth.validatePhone"))
        override fun validatePhoneCancel(sid: String, reason: AuthValidatePhoneCancel.Reason): Single<Unit> = Single.error(VkApiNotServedException("VkAuth.validatePhoneCancel"))
        override fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse> = Single.error(VkApiNotServedException("VkAuth.validatePhoneCheck"))
        override fun validatePhoneCheckSkip(sid: String): Single<ConfirmResult> = Single.error(VkApiNotServedException("VkAuth.validatePhoneCheckSkip"))
        override fun validateSuperappToken(token: String): Single<VkAuthValidateSuperappTokenResponse> = Single.error(VkApiNotServedException("VkAuth.validateSuperappToken"))
    }

    override val vkRestore: SuperappApi.VkRestore = object : SuperappApi.VkRestore {
        override fun confirmInstantAuthByNotify(code: Int, isConfirmed: Boolean): Single<VkRestoreConfirmInstantResult> = Single.error(VkApiNotServedException("VkRestore.confirmInstantAuthByNotify"))
        override fun getInstantAuthByNotifyInfo(code: Int): Single<VkRestoreInstantAuth> = Single.error(VkApiNotServedException("VkRestore.getInstantAuthByNotifyInfo"))
    }

    override val vkRun: SuperappApi.VkRun = object : SuperappApi.VkRun {
        override fun importSteps(list: List<StepCounterInfo>, source: String, canSendManualData: Boolean): Single<List<StepCounterInfo>> = Single.error(VkApiNotServedException("VkRun.importSteps"))
        override fun setSteps(steps: Int, distanceKm: Float, manualSteps: Int, manualDistanceKm: Float, source: String, canSendManualData: Boolean, details: String?): Single<VkRunSetSteps.VkRunStepsResponse> = Single.error(VkApiNotServedException("VkRun.setSteps"))
    }

    override val vkUtils: SuperappApi.VkUtils = object : SuperappApi.VkUtils {
        override fun checkName(firstName: String, lastName: String): Observable<Boolean> = Observable.error(VkApiNotServedException("VkUtils.checkName"))
        override fun guessUserSex(firstName: String, lastName: String): Observable<VkGender> = Observable.error(VkApiNotServedException("VkUtils.guessUserSex"))
        override fun checkName(fullName: String): Observable<Boolean> = Observable.error(VkApiNotServedException("VkUtils.checkName"))
        override fun guessUserSex(fullName: String): Observable<VkGender> = Observable.error(VkApiNotServedException("VkUtils.guessUserSex"))
    }

    override val vkWorkout: SuperappApi.VkWorkout = object : SuperappApi.VkWorkout {
        override fun importWorkouts(list: List<WorkoutData>): Single<Boolean> = Single.error(VkApiNotServedException("VkWorkout.importWorkouts"))
    }

    override val widgets: SuperappApi.Widgets = object : SuperappApi.Widgets {
        override fun getUniWidgets(): Observable<JSONObject> = Observable.error(VkApiNotServedException("Widgets.getUniWidgets"))
        override fun sendCallbackEvent(peerId: String, widgetId: Int, action: WebActionCallback): Single<Boolean> = Single.error(VkApiNotServedException("Widgets.sendCallbackEvent"))
    }
}

/** Hands the answer of a banner request to the emitter: the body text, or the failure. */
class SendRequestBannerCallback(private val emitter: io.reactivex.rxjava3.core.ObservableEmitter<out Any>) : okhttp3.Callback {
    override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
        emitter.tryOnError(e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        response.use {
            if (!it.isSuccessful) {
                emitter.tryOnError(java.io.IOException("Banner request failed with HTTP ${it.code}"))
                return
            }
            (emitter as io.reactivex.rxjava3.core.ObservableEmitter<Any>).onNext(it.body?.string().orEmpty())
            emitter.onComplete()
        }
    }
}
