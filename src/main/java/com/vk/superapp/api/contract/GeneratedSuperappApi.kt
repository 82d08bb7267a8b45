/*
 * Implements the SuperappApi contract as a set of nested classes, one per API area, that turn
 * calls into server requests and return RxJava Single or Observable streams. Most methods follow
 * one path: create a generated service object, get a method descriptor from it, wrap that with
 * toWebApiRequest or toJsonWebApiRequest, set auth-related flags on the request, convert it with
 * toUiSingle or toUiObservable, and map the response. The mapping is either inline, often a
 * Boolean from comparing the response with an OK or YES constant, or done by a lazily created
 * mapper. OAuth and QR flows instead build dedicated command objects and run them through
 * SuperappApiCore.apiManager, and banner requests go straight to an OkHttp client. Hosts, app id,
 * app secret, device id and the HTTP client are read from SuperappApiCore when a call runs, and
 * the classes keep no state between calls apart from their mappers.
 */
package com.vk.superapp.api.contract

import android.location.Location
import com.google.gson.JsonObject
import com.vk.api.generated.account.dto.AccountGetProfilesSwitcherInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyProviderDto
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewTypeDto
import com.vk.api.generated.apps.dto.AppsCatalogListDto
import com.vk.api.generated.apps.dto.AppsCheckAllowedScopesScopesDto
import com.vk.api.generated.apps.dto.AppsClearRecentsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetScopesTypeDto
import com.vk.api.generated.apps.dto.AppsSearchFiltersDto
import com.vk.api.generated.apps.dto.AppsSetActionShownActionTypeDto
import com.vk.api.generated.apps.dto.AppsSetActionShownShowTypeDto
import com.vk.api.generated.apps.dto.AppsStartCallResponseDto
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthRefreshTokensResponseDto
import com.vk.api.generated.auth.dto.AuthSignupSexDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.base.dto.BaseUserGroupFieldsDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkFlowDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkResponseDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoFlowDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoResponseDto
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.api.generated.friends.dto.FriendsGetOrderDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersGoodItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.api.generated.identity.dto.IdentityAddAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityGetLabelsTypeDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderAutoBuyCheckedDto
import com.vk.api.generated.restore.dto.RestoreConfirmInstantAuthByNotifyIsConfirmedDto
import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.api.generated.translations.dto.TranslationsTranslateResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersSearchSexDto
import com.vk.api.generated.users.dto.UsersSearchStatusDto
import com.vk.api.generated.vkRun.dto.VkRunImportSourceDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsSourceDto
import com.vk.api.generated.vkRun.dto.VkRunStepsListItemDto
import com.vk.auth.api.models.AuthResult
import com.vk.core.extensions.toInt
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.contract.execute.notification.AppsNewNotificationsCountGet
import com.vk.superapp.api.contract.execute.notification.AppsNotificationsGet
import com.vk.superapp.api.contract.mappers.AccountMapper
import com.vk.superapp.api.contract.mappers.AdvertisementMapper
import com.vk.superapp.api.contract.mappers.AppMapper
import com.vk.superapp.api.contract.mappers.personal.BannerMapper
import com.vk.superapp.api.contract.mappers.BirthdayMapper
import com.vk.superapp.api.contract.mappers.CommonMapper
import com.vk.superapp.api.contract.mappers.DatabaseMapper
import com.vk.superapp.api.contract.mappers.EmailMapper
import com.vk.superapp.api.contract.mappers.FriendsMapper
import com.vk.superapp.api.contract.mappers.GroupMapper
import com.vk.superapp.api.contract.mappers.IdentityMapper
import com.vk.superapp.api.contract.mappers.MessagesMapper
import com.vk.superapp.api.contract.mappers.personal.PersonalDiscountMapper
import com.vk.superapp.api.contract.mappers.RestoreMapper
import com.vk.superapp.api.contract.mappers.SettingsMapper
import com.vk.superapp.api.contract.mappers.SurveyMapper
import com.vk.superapp.api.contract.mappers.UsersMapper
import com.vk.superapp.api.contract.mappers.VkWorkoutMapper
import com.vk.superapp.api.contract.mappers.store.FillBalanceUrlMapper
import com.vk.superapp.api.core.SuperappApiCore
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
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.accountVerification.AccountVerificationService
import com.vk.superapp.api.generated.ads.AdsService
import com.vk.superapp.api.generated.appWidgets.AppWidgetsService
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.generated.database.DatabaseService
import com.vk.superapp.api.generated.email.EmailService
import com.vk.superapp.api.generated.esia.EsiaService
import com.vk.superapp.api.generated.explore.ExploreService
import com.vk.superapp.api.generated.friends.FriendsService
import com.vk.superapp.api.generated.goodsOrders.GoodsOrdersService
import com.vk.superapp.api.generated.groups.GroupsService
import com.vk.superapp.api.generated.identity.IdentityService
import com.vk.superapp.api.generated.messages.MessagesService
import com.vk.superapp.api.generated.notifications.NotificationsService
import com.vk.superapp.api.generated.orders.OrdersService
import com.vk.superapp.api.generated.restore.RestoreService
import com.vk.superapp.api.generated.settings.SettingsService
import com.vk.superapp.api.generated.statEvents.StatEventsService
import com.vk.superapp.api.generated.stats.StatsService
import com.vk.superapp.api.generated.storage.StorageService
import com.vk.superapp.api.generated.store.StoreService
import com.vk.superapp.api.generated.superApp.SuperAppService
import com.vk.superapp.api.generated.survey.SurveyService
import com.vk.superapp.api.generated.translations.TranslationsService
import com.vk.superapp.api.generated.users.UsersService as SuperappUsersService
import com.vk.superapp.api.generated.utils.UtilsService
import com.vk.superapp.api.generated.vkRun.VkRunService
import com.vk.superapp.api.generated.vkStart.VkStartService
import com.vk.superapp.api.generated.widgetsKit.WidgetsKitService
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.WebLinkUtilsGeneratedApi
import com.vk.superapp.api.internal.extensions.addBaseAuthParams
import com.vk.superapp.api.internal.extensions.addRegistrationStatsFields
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.oauthrequests.AuthByAccessToken
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthExtendProvidedTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthExtendSilentTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthExtendTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthGetEsiaSignature
import com.vk.superapp.api.internal.oauthrequests.AuthGetHashes
import com.vk.superapp.api.internal.oauthrequests.AuthGetVkConnectRemoteConfig
import com.vk.superapp.api.internal.oauthrequests.AuthRequest
import com.vk.superapp.api.internal.oauthrequests.CheckSilentTokenRequest
import com.vk.superapp.api.internal.oauthrequests.PasskeyBeginCommand
import com.vk.superapp.api.internal.oauthrequests.WebAuthApiCommand
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.AppsGetGamesMainPage
import com.vk.superapp.api.internal.requests.app.AppsSendRequest
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhoneCancel
import com.vk.superapp.api.internal.requests.qr.ProcessAuthCode
import com.vk.superapp.api.internal.requests.vkrun.VkRunSetSteps
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.core.api.models.WebAuthAnswer
import com.vk.superapp.core.utils.TimeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Exposes one implementation object per API area through the SuperappApi properties. All of them
 * are created eagerly when GeneratedSuperappApi is constructed, so the lazy mappers inside each
 * object are shared by every call made through that instance. The class is open and the nested
 * classes are not inner, so a subclass can override any property with its own implementation, and
 * the nested objects hold no reference to the outer instance.
 */
open class GeneratedSuperappApi : SuperappApi {
    /**
     * The property order here has no effect on behaviour, because none of these objects depends on
     * another during construction.
     */
    override val account: SuperappApi.Account = Account()
    override val accountVerification: SuperappApi.AccountVerification = AccountVerification()
    override val advertisement: SuperappApi.Advertisement = Advertisement()
    override val app: SuperappApi.App = App()
    override val birthday: SuperappApi.Birthday = Birthday()
    override val database: SuperappApi.Database = Database()
    override val email: SuperappApi.Email = Email()
    override val esia: SuperappApi.Esia = Esia()
    override val friends: SuperappApi.Friends = Friends()
    override val goodsOrders: SuperappApi.GoodsOrders = GoodsOrders()
    override val group: SuperappApi.Group = Group()
    override val identity: SuperappApi.Identity = Identity()
    override val messages: SuperappApi.Messages = Messages()
    override val notification: SuperappApi.Notification = Notification()
    override val orders: SuperappApi.Orders = Orders()
    override val permission: SuperappApi.Permission = Permission()
    override val settings: SuperappApi.Settings = Settings()
    override val stat: SuperappApi.Stat = Stat()
    override val storage: SuperappApi.Storage = Storage()
    override val store: SuperappApi.Store = Store()
    override val superApp: SuperappApi.SuperApp = SuperApp()
    override val survey: SuperappApi.Survey = Survey()
    override val translations: SuperappApi.Translations = Translations()
    override val users: SuperappApi.Users = Users()
    override val auth: SuperappApi.VkAuth = VkAuth()
    override val vkRestore: SuperappApi.VkRestore = VkRestore()
    override val vkRun: SuperappApi.VkRun = VkRun()
    override val vkUtils: SuperappApi.VkUtils = VkUtils()
    override val vkWorkout: SuperappApi.VkWorkout = VkWorkout()
    override val widgets: SuperappApi.Widgets = Widgets()

    /**
     * Several Account calls are sent without a user session by chaining allowNoAuth and
     * setAnonymous. Others let the caller supply a separate access token or superapp token for a
     * single request.
     */
    class Account : SuperappApi.Account {
        // Held as a Lazy object rather than a delegated property, so callers read
        // accountMapper.value. The mapper is built on first use and then reused by all Account
        // methods. Kotlin's default lazy is synchronized, so concurrent first calls still create
        // only one instance.
        private val accountMapper = lazy { AccountMapper() }
        // Builds, without sending, the anonymous password-check request that checkPassword runs.
        // Its parameters are ordered password, lastName, firstName, which differs from
        // checkPassword's own order, so the call site must pass the names positionally in this
        // order.
        private fun buildCheckPasswordRequest(
            password: String,
            lastName: String?,
            firstName: String?,
            birthday: String?,
            phone: String?,
        ): WebApiRequest<com.vk.api.generated.account.dto.AccountCheckPasswordResponseDto> {
            // Arguments are positional, so they reach accountCheckPassword in exactly this order:
            // password, lastName, firstName, birthday, phone. Swapping two String arguments would
            // still compile.
            val method = AccountService().accountCheckPassword(password, lastName, firstName, birthday, phone)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
        }

        // Uses named arguments, so the order in which smsCode, password and satToken are listed
        // does not matter. Any of them may be null and is passed on as null. The request is
        // flagged allowNoAuth and anonymous, and the response is reduced to its token field,
        // wrapped in CheckAccessResponse.
        override fun checkAccess(
            smsCode: String?,
            password: String?,
            satToken: String?,
        ): Single<CheckAccessResponse> {
            val method = AuthService().authCheckAccess(satToken = satToken, password = password, smsCode = smsCode)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map { CheckAccessResponse(it.token) }
        }

        // appId is narrowed with Long.toInt, which keeps only the low 32 bits; for example,
        // 4294967297 becomes 1. The same narrowing is applied to app ids throughout this class, so
        // ids above Int.MAX_VALUE reach the server as different numbers.
        override fun checkNeedServicePolicy(
            appId: Long,
            superappToken: String?,
        ): Single<Boolean> {
            val method = AccountService().accountNeedServicePolicy(appId.toInt(), superappToken)
            // superappToken goes into the method arguments and, when non-null, onto the request
            // through setSuperappToken. apply returns the same request, so the chain continues on
            // it. The Boolean is true only for BaseBoolIntDto.YES; any other value gives false.
            return method.toWebApiRequest().apply { superappToken?.let { setSuperappToken(it) } }
                .toUiSingle()
                .map { it == BaseBoolIntDto.YES }
        }

        override fun checkPassword(
            password: String,
            firstName: String?,
            lastName: String?,
            birthday: String?,
            phone: String?,
        ): Single<AccountCheckPasswordResponse> {
            // fromCallable defers building the request until subscription, so each subscriber gets
            // a fresh request. An exception thrown while building arrives as onError instead of
            // being thrown from checkPassword itself. flatMap then runs the built request, and the
            // shared mapper converts the DTO.
            return Single.fromCallable {
                buildCheckPasswordRequest(password, lastName, firstName, birthday, phone)
            }.flatMap { it.toUiSingle() }
                .map(accountMapper.value::mapToAccountCheckPasswordResponse)
        }

        // Authenticated request with no extra flags or arguments. The DTO is converted by the
        // shared account mapper into ProfileNavigationInfo.
        override fun getProfileNavigationInfo(): Single<ProfileNavigationInfo> {
            val method = AccountService().accountGetProfileNavigationInfo()
            return method.toWebApiRequest().toUiSingle().map(accountMapper.value::mapToProfileNavigationInfo)
        }

        override fun getTogglesAnonym(toggles: List<String>): Single<AccountAnonymousToggles> {
            val method = AccountService().accountGetToggles(toggles)
            // In addition to allowNoAuth and setAnonymous, this is the only Account method that
            // also sets forceRemoveAccessToken(true). The toggle names are passed through exactly
            // as given, and the result is mapped into AccountAnonymousToggles.
            return method.toWebApiRequest()
                .forceRemoveAccessToken(true)
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map(accountMapper.value::mapToAccountAnonymousToggles)
        }

        override fun initPasswordCheck(
            satToken: String?,
            accessFactor: InitPasswordCheckAccessFactor?,
        ): Single<InitPasswordCheckResponse> {
            // accessFactor is optional: its value string is sent when present and null otherwise,
            // and the same holds for satToken. The request carries the same anonymous flags as
            // checkAccess.
            val method = AuthService().authInitPasswordCheck(satToken = satToken, accessFactor = accessFactor?.value)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map(accountMapper.value::mapToInitPasswordCheckResponse)
        }

        // A missing sign becomes an empty string, so AccountSignedResponse receives a non-null
        // sign in all cases, while email is passed through unchanged. Unlike most Account calls,
        // this one returns an Observable.
        override fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse> {
            val method = AccountService().accountGetEmail(appId = appId.toInt())
            return method.toWebApiRequest()
                .toUiObservable()
                .map { AccountSignedResponse(it.sign ?: "", it.email) }
        }

        // Same shape as sendAccountGetEmail but returns the phone number. An absent sign is again
        // replaced by an empty string.
        override fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse> {
            val method = AccountService().accountGetPhone(appId = appId.toInt())
            return method.toWebApiRequest()
                .toUiObservable()
                .map { AccountSignedResponse(it.sign ?: "", it.phoneNumber) }
        }

        // Each token override applies only when its argument is non-null. accessToken replaces the
        // request auth through overrideAuth with a null second argument. superappToken is set on
        // the request and is also passed to the service method. With both null, the request is
        // sent without either override.
        override fun sendGetProfileShortInfo(
            accessToken: String?,
            superappToken: String?,
        ): Single<ProfileShortInfo> {
            val method = AccountService().accountGetProfileShortInfo(superappToken)
            return method.toWebApiRequest()
                .apply { accessToken?.let { overrideAuth(it, null) } }
                .apply { superappToken?.let { setSuperappToken(it) } }
                .toUiSingle()
                .map(
                    accountMapper.value::mapToProfileShortInfo,
                )
        }

        override fun sendGetProfileSwitcherInfo(): Single<AccountGetProfilesSwitcherInfoResponseDto> {
            // Passes an empty list to the service method and marks the request anonymous, forced
            // anonymous and multi-token. The raw response DTO is returned without mapping.
            val method = AccountService().accountGetProfilesSwitcherInfo(emptyList())
            return method.toWebApiRequest()
                .setAnonymous(true)
                .forceAnonymous(true)
                .setIsMultipleTokens(true)
                .toUiSingle()
        }

        // also is used instead of apply, so addBaseAuthParams runs on the request, its return
        // value is ignored, and the request itself stays the value of the chain. Only
        // BaseOkResponseDto.OK maps to true.
        override fun validateBirthday(birthday: String): Single<Boolean> {
            val method = AccountService().accountValidateBirthday(birthday)
            return method.toWebApiRequest()
                .also { request -> request.addBaseAuthParams() }
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendGetAccessToken(
            appId: Long,
            args: VkGetOauthTokenArgs,
            tokenKey: String?,
        ): Observable<WebAuthAnswer> {
            val key = tokenKey ?: "access_token"
            val domain = SuperappApiCore.debugConfig().debugOAuthHost()
            val url = "https://$domain/authorize"
            return WebAuthApiCommand(url, args, key).toUiObservable(
                SuperappApiCore.apiManager,
            )
        }
    }

    /**
     * All three calls translate the provider string into its generated enum and send the MOBILE
     * platform in every case.
     */
    class AccountVerification : SuperappApi.AccountVerification {
        override fun createLink(sid: String, cuaToken: String, provider: String): Single<Boolean> {
            // provider is matched against each enum constant's value. A string that matches none,
            // including one with different letter case, becomes null, and the request goes out
            // with a null provider instead of failing locally.
            val method = AccountVerificationService()
                .accountVerificationCreateLink(
                    sid = sid,
                    cuaToken = cuaToken,
                    provider = AccountVerificationCreateLinkProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationCreateLinkPlatformDto.MOBILE,
                )
            return method.toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun getSessionInfo(
            code: String,
            codeVerifier: String?,
            provider: String,
        ): Single<AccountVerificationGetSessionInfoResponseDto> {
            // Same provider lookup as createLink. codeVerifier is optional and sent as given, and
            // the raw session DTO is returned unmapped.
            val method = AccountVerificationService()
                .accountVerificationGetSessionInfo(
                    code = code,
                    codeVerifier = codeVerifier,
                    provider = AccountVerificationGetSessionInfoProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationGetSessionInfoPlatformDto.MOBILE,
                )
            return method.toWebApiRequest().toUiSingle()
        }

        override fun linkWithVerify(sid: String, cuaToken: String, provider: String): Single<Boolean> {
            // Same request shape as createLink, but calls the link-with-verify method. The result
            // is true only when the server answers OK.
            val method = AccountVerificationService()
                .accountVerificationLinkWithVerify(
                    sid = sid,
                    cuaToken = cuaToken,
                    provider = AccountVerificationLinkWithVerifyProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationLinkWithVerifyPlatformDto.MOBILE,
                )
            return method.toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }
    }

    /**
     * Two ad calls go through the generated AdsService, while banner requests bypass it and call
     * the ad URL directly over OkHttp.
     */
    class Advertisement : SuperappApi.Advertisement {
        override fun sendConversionHitRequest(params: SuperappApi.Advertisement.ConversionHitParams): Observable<Boolean> {
            // Optional values are normalised before sending. A null conversionEvent becomes an
            // empty string, and a null appId stays null because of the safe call; otherwise appId
            // is narrowed to Int. Arguments are positional in the order code, event, value,
            // httpRef, appId. The result is true only for YES.
            val method = AdsService().adsConversionHit(
                params.baseParams.code,
                params.conversionEvent ?: "",
                params.conversionValue,
                params.baseParams.httpRef,
                params.baseParams.appId?.toInt(),
            )

            return method.toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES }
        }

        override fun sendRequestBanner(params: Map<String, String>): Observable<String> {
            // Observable.create runs enqueueAdRequest once per subscriber, so two subscriptions
            // trigger two HTTP calls. Whatever reaches the emitter comes from
            // SendRequestBannerCallback.
            return Observable.create { emitter -> enqueueAdRequest(params, emitter) }
        }

        /**
         * Eight values are passed positionally, and the numeric ids are narrowed to Int only when
         * present. success is nullable, so comparing it with true turns both false and null into
         * false.
         */
        override fun sendRetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams): Observable<Boolean> {
            val service = AdsService()
            return service.adsRetargetingHit(
                params.baseParams.code,
                params.event,
                params.targetGroupId?.toInt(),
                params.priceListId?.toInt(),
                params.productsEvent,
                params.productsParams,
                params.baseParams.httpRef,
                params.baseParams.appId?.toInt()
            ).toWebApiRequest()
                .toUiObservable()
                .map { it.success == true }
        }

        companion object {
            /**
             * Builds the URL by copying SuperappApiCore.adUrl and appending every map entry as a
             * query parameter, in the map's iteration order. The OkHttp URL builder
             * percent-encodes names and values. The resulting GET request is enqueued on the
             * client from the configured okHttpProvider, so it runs asynchronously, and its
             * outcome is delivered to the emitter by the callback.
             */
            private fun enqueueAdRequest(params: Map<String, String>, emitter: ObservableEmitter<out Any>) {
                val url = SuperappApiCore.adUrl.newBuilder().apply {
                    params.forEach {
                        addQueryParameter(it.key, it.value)
                    }
                }.build()
                val request = Request.Builder()
                    .url(url)
                    .build()
                SuperappApiCore.apiConfig.okHttpProvider.getClient()
                    .newCall(request)
                    .enqueue(SendRequestBannerCallback(emitter))
            }
        }
    }

    /**
     * Wraps the apps and orders endpoints. Most results are mapped through appMapper, and many
     * Boolean results come from comparing the response with an OK or YES constant.
     */
    class App : SuperappApi.App {
        /**
         * Delegated lazy property, so appMapper is read directly and created on the first call
         * that needs it.
         */
        private val appMapper by lazy { AppMapper() }

        /**
         * Returns the raw BaseBoolIntDto instead of converting it to a Boolean, which leaves
         * interpreting it to the caller.
         */
        override fun markAppAsRecommended(appId: Long, isRecommended: Boolean): Single<BaseBoolIntDto> {
            val service = AppsService()
            return service.appsRecommend(
                appId.toInt(),
                isRecommended
            ).toWebApiRequest()
                .toUiSingle()
        }

        override fun sendActionShown(
            appId: Long,
            event: AppLifecycleEvent,
            actionType: String
        ): Observable<Boolean> {
            // actionType must equal the value of one of four enum constants. Any other string
            // returns Observable.just(false) without sending a request. The elvis after the when
            // turns the null else branch into that early return.
            val actionTypeDto = when (actionType) {
                AppsSetActionShownActionTypeDto.ADD_TO_MAIN_SCREEN.value ->
                    AppsSetActionShownActionTypeDto.ADD_TO_MAIN_SCREEN
                AppsSetActionShownActionTypeDto.RECOMMEND.value ->
                    AppsSetActionShownActionTypeDto.RECOMMEND
                AppsSetActionShownActionTypeDto.RECOMMENDATION_NOTIFICATION.value ->
                    AppsSetActionShownActionTypeDto.RECOMMENDATION_NOTIFICATION
                AppsSetActionShownActionTypeDto.NOTIFICATIONS_AUTO_PERMISSION.value ->
                    AppsSetActionShownActionTypeDto.NOTIFICATIONS_AUTO_PERMISSION
                else -> null
            } ?: return Observable.just(false)

            val service = AppsService()
            // The when has no else branch, so it must list every AppLifecycleEvent; adding a
            // constant to that enum breaks compilation here until the new constant is mapped.
            val showTypeDto = when (event) {
                AppLifecycleEvent.ON_START -> AppsSetActionShownShowTypeDto.ON_START
                AppLifecycleEvent.ON_CLOSE -> AppsSetActionShownShowTypeDto.ON_CLOSE
            }
            return service.appsSetActionShown(
                appId.toInt(),
                actionTypeDto,
                showTypeDto
            ).toWebApiRequest()
                .toUiObservable()
                .map {
                    it == BaseOkResponseDto.OK
                }
        }

        override fun sendAppConfirmOrder(
            appId: Long,
            orderId: Int,
            confirmHash: String,
            autoBuyStatus: AutoBuyStatus
        ): Observable<ConfirmResult> {
            // AutoBuyStatus.NULL maps to a null auto-buy argument. The other three statuses map
            // one-to-one to their DTO constants.
            val checkedDto = when (autoBuyStatus) {
                AutoBuyStatus.CHECKED -> OrdersConfirmOrderAutoBuyCheckedDto.CHECKED
                AutoBuyStatus.UNCHECKED -> OrdersConfirmOrderAutoBuyCheckedDto.UNCHECKED
                AutoBuyStatus.DISABLED -> OrdersConfirmOrderAutoBuyCheckedDto.DISABLED
                AutoBuyStatus.NULL -> null
            }

            val service = OrdersService()
            return service.ordersConfirmOrder(
                appId.toInt(),
                orderId,
                confirmHash,
                checkedDto
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToConfirmResult)
        }

        /**
         * Confirms a subscription order with the caller's confirm hash. The response is converted
         * to SubscriptionConfirmResult by appMapper.
         */
        override fun sendAppConfirmGameSubscription(
            appId: Long,
            orderId: Int,
            confirmHash: String
        ): Observable<SubscriptionConfirmResult> {
            val service = OrdersService()
            return service.ordersConfirmSubscription(
                appId.toInt(),
                orderId,
                confirmHash
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToSubscriptionConfirmResult)
        }

        /**
         * Cancels by subscription id and maps the response to the cancel result type declared in
         * OrdersCancelUserSubscription.
         */
        override fun sendAppCancelUserSubscription(
            appId: Long,
            subscriptionId: Int
        ): Observable<OrdersCancelUserSubscription.CancelResult> {
            val service = OrdersService()
            return service.ordersCancelUserSubscription(
                appId.toInt(),
                subscriptionId
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCancelResult)
        }

        /**
         * url is optional and sent as given. The response becomes an AddActionSuggestion.
         */
        override fun needToShowAction(appId: Long, url: String?): Observable<AddActionSuggestion> {
            val service = AppsService()
            return service.appsNeedToShowAction(
                appId.toInt(),
                url
            ).toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAddActionSuggestion)
        }

        /**
         * Creates a new BannerMapper for every emission instead of keeping one, as the other App
         * mappers are kept.
         */
        override fun getActionMenuBanner(appId: Long): Single<Banner> {
            val service = AppsService()
            return service.appsGetActionMenuBanner(appId.toInt())
                .toWebApiRequest()
                .toUiSingle()
                .map { BannerMapper().map(it) }
        }


        /**
         * Declared after the methods above it, but initialised only on first access, so its
         * position does not matter. It is used only by sendAppsGetAdvertisementConfig.
         */
        private val advertisementMapper by lazy { AdvertisementMapper() }

        /**
         * orderId is optional and sent as null when absent. The created order is mapped to
         * WebOrderInfo.
         */
        override fun sendAppCreateOrder(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<WebOrderInfo> =
            OrdersService().ordersCreateOrder(appId.toInt(), itemId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebOrderInfo)

        /**
         * Same request shape as sendAppCreateOrder, but for a subscription item. The result type
         * and mapping are shared with sendAppResumeSubscription.
         */
        override fun sendAppCreateSubscription(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<CreateSubscriptionResult> =
            OrdersService().ordersCreateSubscription(appId.toInt(), itemId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCreateSubscriptionResult)

        override fun sendAppGetUserSubscription(
            appId: Long,
            subscriptionId: Int
        ): Observable<GameSubscription> =
            OrdersService().ordersGetUserSubscription(appId.toInt(), subscriptionId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToGameSubscription)

        /**
         * Delegates to the AppsSendRequest request class, which takes the Long app id and the
         * UserId list directly and yields the Boolean itself.
         */
        override fun sendAppInviteRequest(
            appId: Long,
            userIds: List<UserId>,
            requestKey: String?
        ): Observable<Boolean> =
            AppsSendRequest(appId, userIds, requestKey).toUiObservable()

        /**
         * A null type is sent as an empty string, while item and orderId are passed by name.
         */
        override fun sendAppOrder(
            appId: Long,
            type: String?,
            item: String?,
            orderId: Int
        ): Observable<WebOrder> =
            OrdersService().ordersBuyItem(appId.toInt(), type ?: "", item = item, orderId = orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebOrder)

        /**
         * The response is compared with BaseBoolIntDto.YES.value, the underlying value, not with
         * the enum constant itself. The result is true only when the raw response equals that
         * value.
         */
        override fun sendAppRequest(
            appId: Long,
            userTo: UserId,
            message: String,
            requestKey: String
        ): Observable<Boolean> =
            AppsService().appsSendRequest(userTo, appId.toInt(), message, key = requestKey)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES.value }

        /**
         * Resolving an app by URL is handled entirely by WebLinkUtilsGeneratedApi, and ref is
         * forwarded unchanged.
         */
        override fun sendAppResolveByUrl(
            url: String,
            ref: String?
        ): Observable<ResolvingResult> =
            WebLinkUtilsGeneratedApi.resolveAppByUrl(url, ref)

        override fun sendAppResumeSubscription(
            appId: Long,
            subscriptionId: Int,
            orderId: Int?
        ): Observable<CreateSubscriptionResult> =
            OrdersService().ordersResumeSubscription(appId.toInt(), subscriptionId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCreateSubscriptionResult)

        override fun sendAppUninstall(appId: Long): Observable<Boolean> =
            AppsService().appsUninstall(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * Uses toJsonWebApiRequest, so the subscriber receives the raw JSONObject. groupId is
         * wrapped in UserId before sending.
         */
        override fun sendAppWidgetGetPreview(
            groupId: Long,
            appId: Long,
            code: String,
            type: String
        ): Observable<JSONObject> =
            AppWidgetsService().appWidgetsGetWidgetPreview(
                UserId(groupId),
                appId.toInt(),
                code,
                // Unknown preview types fall back to the compact list.
                AppWidgetsGetWidgetPreviewTypeDto.values().firstOrNull { it.value == type }
                    ?: AppWidgetsGetWidgetPreviewTypeDto.COMPACT_LIST
            )
                .toJsonWebApiRequest()
                .toUiObservable()

        /**
         * shouldSendPush is forwarded as a Boolean, and groupId is wrapped in UserId. The result
         * is true only when the response is YES.
         */
        override fun sendAppsAddToGroup(
            appId: Long,
            groupId: Long,
            shouldSendPush: Boolean
        ): Observable<Boolean> =
            AppsService().appsAddToGroup(appId.toInt(), UserId(groupId), shouldSendPush)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES }

        /**
         * Adds the app to the menu; the result is true only for OK.
         */
        override fun sendAppsAddToMenu(appId: Long): Observable<Boolean> =
            AppsService().appsAddToMenu(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendAppsAddToProfile(appId: Int): Single<Boolean> =
            Single.just(false)

        /**
         * Like markAppAsRecommended, returns the raw BaseBoolIntDto without converting it.
         */
        override fun sendAppsChangeAppBadgeStatus(
            appId: Long,
            isAllowed: Boolean
        ): Observable<BaseBoolIntDto> =
            AppsService().appsChangeAppBadgeStatus(appId.toInt(), isAllowed)
                .toWebApiRequest()
                .toUiObservable()

        /**
         * The name is copied as is. A missing photo, or a photo without a URL, becomes an empty
         * string through orEmpty.
         */
        override fun sendAppsCheckInviteFriend(
            userId: UserId,
            appId: Long
        ): Observable<CheckInviteUserData> =
            AppsService().appsCheckInviteFriend(userId, appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { CheckInviteUserData(it.name, it.photo?.url.orEmpty()) }

        /**
         * Only the two known platform values are translated. null or any other string is sent as a
         * null platform instead of being rejected.
         */
        override fun sendAppsClearRecents(platform: String?): Observable<Boolean> {
            val platformDto = when (platform) {
                AppsClearRecentsPlatformDto.HTML5.value -> AppsClearRecentsPlatformDto.HTML5
                AppsClearRecentsPlatformDto.VK_APPS.value -> AppsClearRecentsPlatformDto.VK_APPS
                else -> null
            }
            return AppsService().appsClearRecents(platformDto)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean> =
            AppsService().appsConfirmPolicy(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * appFields is turned into the service's field list by appMapper.mapAppsFields, and ref is
         * sent by name. The response is mapped to WebApiApplication.
         */
        override fun sendAppsGet(
            appId: Long,
            ref: String?,
            appFields: List<AppFields>?
        ): Observable<WebApiApplication> =
            AppsService().appsGet(appId.toInt(), ref = ref, fields = appMapper.mapAppsFields(appFields))
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebApiApplication)

        /**
         * appId is already an Int here, so no narrowing happens, unlike most App methods.
         */
        override fun sendAppsGetActionMenuApps(appId: Int): Observable<ActionMenuApps> =
            AppsService()
                .appsGetActionMenuApps(appId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToActionMenuApps)

        /**
         * The advertisement config is mapped by advertisementMapper, not by appMapper.
         */
        override fun sendAppsGetAdvertisementConfig(): Single<AdvertisementConfig> =
            AppsService().appsGetAdvertisementConfig()
                .toWebApiRequest()
                .toUiSingle()
                .map(advertisementMapper::mapToAdvertisementConfig)

        override fun sendAppsGetCheckAllowedScopes(
            appId: Long,
            scopes: List<String>
        ): Observable<Map<String, Boolean>> =
            AppsService().appsCheckAllowedScopes(
                appId.toInt(),
                // Scopes without a matching type are skipped.
                scopes.mapNotNull { scope ->
                    AppsCheckAllowedScopesScopesDto.values().firstOrNull { it.value == scope }
                }
            )
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAllowedScopesMap)

        /**
         * Location is optional. Its latitude and longitude are narrowed from Double to Float,
         * which keeps roughly seven significant digits. activeFeatures is split on commas without
         * trimming: "a,b" becomes [a, b], "a, b" becomes [a, " b"], and a null string sends null.
         * limit is the only positional argument.
         */
        override fun sendAppsGetMiniAppsCatalog(
            location: Location?,
            activeFeatures: String?,
            limit: Int,
            offset: Int?,
            lastSeenSectionId: Int?,
            appFields: List<AppFields>?
        ): Observable<AppsCatalogSectionsResponse> =
            AppsService().appsGetMiniAppsCatalog(
                limit,
                offset = offset,
                lastSeenSectionId = lastSeenSectionId,
                latitude = location?.latitude?.toFloat(),
                longitude = location?.longitude?.toFloat(),
                activeFeatures = activeFeatures?.split(','),
                fields = appMapper.mapAppsFields(appFields)
            )
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAppsCatalogSectionsResponse)

        /**
         * Search variant of the catalog: only the requested fields are sent, and the response gets
         * the same mapping as sendAppsGetMiniAppsCatalog.
         */
        override fun sendAppsGetMiniAppsCatalogSearch(
            appFields: List<AppFields>?
        ): Observable<AppsCatalogSectionsResponse> =
            AppsService().appsGetMiniAppsCatalogSearch(fields = appMapper.mapAppsFields(appFields))
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAppsCatalogSectionsResponse)

        override fun sendAppsGetRecommendations(
            platform: String?,
            count: Int,
            offset: Int,
            appId: Int,
            ref: String?
        ): Observable<List<WebApiApplication>> {
            // The platform defaults to VK_APPS. "html5" is the only string that selects HTML5, and
            // null or any other value behaves like "vk_apps".
            val platformDto = when (platform) {
                "vk_apps" -> AppsGetRecommendationsPlatformDto.VK_APPS
                "html5" -> AppsGetRecommendationsPlatformDto.HTML5
                else -> AppsGetRecommendationsPlatformDto.VK_APPS
            }
            return AppsService().appsGetRecommendations(platformDto, count, offset, appId = appId, ref = ref)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebApiApplicationList)
        }

        override fun sendAppsGetScopes(
            appId: Long,
            name: String
        ): Observable<Map<String, String>> {
            // An unknown scope type throws IllegalArgumentException while the method is being
            // called, before any Observable exists. The caller therefore sees a thrown exception
            // rather than an onError signal.
            val typeDto = when (name) {
                AppsGetScopesTypeDto.USER.value -> AppsGetScopesTypeDto.USER
                AppsGetScopesTypeDto.GROUP.value -> AppsGetScopesTypeDto.GROUP
                else -> throw IllegalArgumentException("Unknown scope type ($name) in apps.getScopes")
            }
            return AppsService().appsGetScopes(typeDto, appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToScopesMap)
        }


        /**
         * Marks the unverified-app screen as shown for appId; the result is true only for OK.
         */
        override fun setUnverifiedScreenShown(appId: Long): Single<Boolean> {
            val request = AppsService().appsSetUnverifiedScreenShown(appId.toInt())
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiSingle().map { rawResult -> rawResult == BaseOkResponseDto.OK }
        }

        /**
         * trackCode is optional. This endpoint reports success as YES rather than OK.
         */
        override fun sendSetGameIsInstalled(appId: Long, trackCode: String?): Single<Boolean> {
            val request = AppsService().appsSetGameIsInstalled(
                appId.toInt(),
                trackCode
            )
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiSingle().map { rawResult -> rawResult == BaseBoolIntDto.YES }
        }

        /**
         * global arrives as an Int and is converted to a Boolean: only 1 gives true, while 0, 2 or
         * -1 all send false. userResult is passed through unchanged, and the list is mapped to
         * WebGameLeaderboard entries.
         */
        override fun sendGetGameLeaderboardByApp(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>> {
            val request = AppsService().appsGetLeaderboardByApp(
                global == 1,
                userResult,
                appId.toInt()
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToWebGameLeaderboardList)
        }

        override fun sendGetFriendsList(appId: Long, offset: Int, count: Int, query: String): Observable<List<WebUserShortInfo>> {
            // The field list contains only PHOTO_200. Positionally, count comes before offset, the
            // reverse of this method's own parameters.
            val request = AppsService().appsGetFriendsListExtended(
                appId.toInt(),
                count,
                offset,
                fields = listOf(UsersFieldsDto.PHOTO_200),
                query = query
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToWebUserShortInfoList)
        }

        /**
         * requestKey is optional; the result is true only when the response is YES.
         */
        override fun sendAppsInviteFriend(userId: UserId, appId: Long, requestKey: String?): Observable<Boolean> {
            val request = AppsService().appsInviteFriend(
                userId = userId,
                appId = appId.toInt(),
                requestKey = requestKey
            )
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { rawResult -> rawResult == BaseBoolIntDto.YES }
        }

        /**
         * Maps the catalog activities list through appMapper.
         */
        override fun sendGetAppsCatalogActivities(): Observable<List<WebAppActivities>> {
            val request = AppsService().appsGetCatalogActivities()
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToWebAppActivitiesList)
        }

        override fun sendAppsSearchUnauthorized(query: String, filters: Collection<String>, offset: Int, count: Int): Observable<AppsSearchResponse> {
            // Filters are matched against AppsSearchFiltersDto values, and unknown ones are
            // dropped, so a collection of only unknown filters sends an empty list. The request is
            // marked anonymous by assigning the anonymous property directly instead of calling
            // setAnonymous.
            val request = AppsService().appsSearch(
                query,
                filters.mapNotNull { filter -> AppsSearchFiltersDto.values().find { dto -> dto.value == filter } },
                offset,
                count,
            )
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToAppsSearchResponse)
        }

        // tagIds is not sent with the request.
        override fun sendAppsSearch(query: String, filters: Collection<String>, offset: Int, count: Int, tagIds: Collection<Long>): Observable<AppsSearchResponse> {
            // Same filter handling and positional order as the unauthorized search, but the
            // anonymous flag is not set.
            val request = AppsService().appsSearch(
                query,
                filters.mapNotNull { filter -> AppsSearchFiltersDto.values().find { dto -> dto.value == filter } },
                offset,
                count,
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToAppsSearchResponse)
        }

        /**
         * Removes the app from the menu; the result is true only for OK.
         */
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
            // The original string sectionId, not the parsed number, is handed to mapToAppsSection
            // together with the catalog DTO.
            return uiRequest.toUiObservable().map { dto: AppsCatalogListDto -> appMapper.mapToAppsSection(dto, sectionId) }
        }

        /**
         * Uses the dedicated AppsGetGamesMainPage request class, which produces GamesPage directly
         * without any mapper.
         */
        override fun sendGetGamesMainPage(): Observable<GamesPage> {
            val request = AppsGetGamesMainPage()
            val uiRequest = request.toUiObservable()

            return uiRequest
        }

        /**
         * Removes the app; the result is true only for OK.
         */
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

        /**
         * Unauthorized variant. The three slots that sendGetVkApps fills with null, limit and
         * offset are all null here, the coordinates are narrowed to Float, and the request is
         * marked anonymous.
         */
        override fun sendGetVkAppsUnauthorized(sectionId: String?, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> {
            val request = AppsService().appsGetVkApps(
                sectionId,
                lat.toFloat(),
                lon.toFloat(),
                null,
                null,
                null,
                appMapper.mapAppsFields(appFields)
            )
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToAppsSectionList)
        }

        /**
         * Positional call in which the fourth argument is null and limit and offset follow it.
         * sectionId may be null.
         */
        override fun sendGetVkApps(sectionId: String?, limit: Int, offset: Int, lat: Double, lon: Double, appFields: List<AppFields>?): Observable<List<AppsSection>> {
            val request = AppsService().appsGetVkApps(
                sectionId,
                lat.toFloat(),
                lon.toFloat(),
                null,
                limit,
                offset,
                appMapper.mapAppsFields(appFields)
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToAppsSectionList)
        }

        /**
         * Returns the start-call DTO unchanged.
         */
        override fun startAppCall(appId: Long): Single<AppsStartCallResponseDto> {
            val request = AppsService().appsStartCall(
                appId.toInt()
            )
            val uiRequest = request.toWebApiRequest()

            return uiRequest.toUiSingle()
        }

        override fun sendGetLaunchParams(
            appId: Long,
            referrer: String,
            groupId: Long?,
        ): Observable<AppLaunchParams> {
            // groupId is wrapped in UserId only when present. The request yields raw JSON, and the
            // first map extracts the "response" object. If that key is missing, getJSONObject
            // throws JSONException, which RxJava delivers as onError.
            val request = AppsService().appsGetAppLaunchParams(
                appId.toInt(),
                referrer,
                groupId?.let { com.vk.dto.common.id.UserId(it) },
            )
            val uiRequest = request.toJsonWebApiRequest()

            val mapper = appMapper
            return uiRequest.toUiObservable().map { raw -> raw.getJSONObject("response") }
                .map(mapper::mapToAppLaunchParams)
        }

        /**
         * requestId is optional. The response is mapped to AppsSecretHash.
         */
        override fun sendGetSecretHash(appId: Long, requestId: String?): Single<AppsSecretHash> {
            val request = AppsService().appsGetSecretHash(
                appId.toInt(),
                requestId
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiSingle().map(mapper::mapToAppsSecretHash)
        }

        override fun sendGetEmbeddedUrl(appId: Long, url: String, ownerId: UserId, ref: String?): Observable<WebAppEmbeddedUrl> {
            // The positional order here is appId, ownerId, url, ref, which differs from this
            // method's parameter order, where url comes before ownerId.
            val request = AppsService().appsGetEmbeddedUrl(
                appId.toInt(),
                ownerId,
                url,
                ref,
            )
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToWebAppEmbeddedUrl)
        }

        /**
         * Maps the category list through appMapper.
         */
        override fun sendGetMiniAppCategories(): Observable<List<AppsCategory>> {
            val request = AppsService().appsGetMiniAppCategories()
            val uiRequest = request.toWebApiRequest()
            val mapper = appMapper
            return uiRequest.toUiObservable().map(mapper::mapToAppsCategoryList)
        }
    }

    /**
     * Open, so it can be subclassed. The mapper is created on the first getBirthday call.
     */
    open class Birthday : SuperappApi.Birthday {
        private val mapper by lazy { BirthdayMapper() }

        override fun getBirthday(): Observable<SuperAppBirthdayResponse> {
            val request = SuperAppService().superAppGetBirthday()
            val uiRequest = request.toWebApiRequest()
            return uiRequest.toUiObservable().map { dto: SuperAppGetBirthdayResponseDto -> mapper.map(dto) }
        }
    }

    class Database : SuperappApi.Database {
        private val mapper by lazy { DatabaseMapper() }

        /**
         * Sent as anonymous. The country id is positional, and the search text goes as q, which
         * may be null.
         */
        override fun getCities(country: Int, query: String?): Single<List<WebCity>> {
            val request = DatabaseService().databaseGetCities(
                country,
                q = query
            )
            val uiRequest = request.toWebApiRequest().apply { anonymous = true }
            return uiRequest.toUiSingle().map(mapper::mapCities)
        }
    }

    open class Email : SuperappApi.Email {
        /**
         * Lazy value read through emailMapper.value and shared by canCreateEmail and createEmail.
         */
        private val emailMapper: Lazy<EmailMapper> = lazy { EmailMapper() }

        /**
         * Runs the mapping function and casts its result to Unit. The cast holds because
         * setAdsAcceptance passes only a function that returns Unit.
         */
        private fun invokeSetAdsAcceptance(function: (Any?) -> Any?, value: Any?): Unit = function(value) as Unit

        /**
         * Request building and the optional overrideAuth happen inside try, so an exception thrown
         * while preparing the request is returned as Single.error instead of reaching the caller.
         * A non-null accessToken replaces the request auth, with null as the second argument.
         */
        override fun canCreateEmail(username: String, accessToken: String?): Single<EmailCreationResponse> {
            return try {
                val request = EmailService().emailCanCreate(username).toWebApiRequest()
                if (accessToken != null) request.overrideAuth(accessToken, null)
                val map = request.toUiSingle()
                map.map(emailMapper.value::map)
            } catch (e: Exception) {
                Single.error(e)
            }
        }

        /**
         * Same structure as canCreateEmail; adsAcceptance is sent along with the username.
         */
        override fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String?): Single<EmailCreationResponse> {
            return try {
                val request = EmailService().emailCreate(username, adsAcceptance).toWebApiRequest()
                if (accessToken != null) request.overrideAuth(accessToken, null)
                val map = request.toUiSingle()
                map.map(emailMapper.value::map)
            } catch (e: Exception) {
                Single.error(e)
            }
        }

        /**
         * Unlike the two methods above, preparation is not wrapped in try, so an exception while
         * building the request is thrown directly. The response is discarded, and each success
         * emits Unit.
         */
        override fun setAdsAcceptance(accepted: Boolean, accessToken: String?): Single<Unit> {
            val request = EmailService().emailSetAdsAcceptance(accepted).toWebApiRequest()
            if (accessToken != null) request.overrideAuth(accessToken, null)
            val map = request.toUiSingle()
            val mapping: (Any?) -> Any? = { Unit }
            return map.map { invokeSetAdsAcceptance(mapping, it) }
        }
    }

    /**
     * The Boolean-returning Esia calls route their OK comparison through small invoke helpers that
     * cast the function result back to Boolean.
     */
    class Esia : SuperappApi.Esia {
        /**
         * The unchecked cast succeeds because each mapping passed to these helpers returns a
         * Boolean. A function returning anything else would throw ClassCastException inside map,
         * which surfaces as onError.
         */
        private fun invokeCreateLink(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeLinkAndVerify(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeVerifyUser(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        override fun checkEsiaLink(flow: EsiaCheckEsiaLinkFlow): Single<EsiaCheckEsiaLinkResponseDto> {
            // Both whens over the flow enum are exhaustive expressions, so a new
            // EsiaCheckEsiaLinkFlow constant must be mapped here and in getEsiaUserInfo before the
            // code compiles.
            val dto = when (flow) {
                EsiaCheckEsiaLinkFlow.VERIFY -> EsiaCheckEsiaLinkFlowDto.VERIFY
                EsiaCheckEsiaLinkFlow.LOGIN -> EsiaCheckEsiaLinkFlowDto.LOGIN
            }
            return EsiaService().esiaCheckEsiaLink(dto).toWebApiRequest().toUiSingle()
        }

        override fun createLink(esiaSid: String, cuaToken: String): Single<Boolean> {
            // Arguments go positionally as cuaToken and then esiaSid, the reverse of this method's
            // parameters. Both are Strings, so swapping them would still compile.
            val map = EsiaService().esiaCreateLink(cuaToken, esiaSid).toWebApiRequest().toUiSingle()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            return map.map { invokeCreateLink(mapping, it) }
        }

        override fun getEsiaUserInfo(esiaSid: String, flow: EsiaCheckEsiaLinkFlow): Single<EsiaGetEsiaUserInfoResponseDto> {
            // Same flow translation as checkEsiaLink, but into the user-info flow enum. The DTO is
            // returned unmapped.
            val dto = when (flow) {
                EsiaCheckEsiaLinkFlow.VERIFY -> EsiaGetEsiaUserInfoFlowDto.VERIFY
                EsiaCheckEsiaLinkFlow.LOGIN -> EsiaGetEsiaUserInfoFlowDto.LOGIN
            }
            return EsiaService().esiaGetEsiaUserInfo(esiaSid, dto).toWebApiRequest().toUiSingle()
        }

        override fun linkAndVerify(esiaSid: String, cuaToken: String): Single<Boolean> {
            // Same argument order as createLink: cuaToken first, esiaSid second.
            val map = EsiaService().esiaLinkAndVerify(cuaToken, esiaSid).toWebApiRequest().toUiSingle()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            return map.map { invokeLinkAndVerify(mapping, it) }
        }

        override fun verifyUser(cuaToken: String): Single<Boolean> {
            // Sends only the cuaToken; the result is true only for OK.
            val map = EsiaService().esiaVerifyUser(cuaToken).toWebApiRequest().toUiSingle()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            return map.map { invokeVerifyUser(mapping, it) }
        }
    }

    /**
     * Open, so it can be subclassed. The mapper is a Lazy value read through friendsMapper.value.
     */
    open class Friends : SuperappApi.Friends {
        private val friendsMapper: Lazy<FriendsMapper> = lazy { FriendsMapper() }

        /**
         * Unchecked cast of the mapped value back to List<WebUserShortInfo>. It holds because the
         * function that sendGetFriends passes returns the mapper's list.
         */
        private fun invokeFriendsList(function: (Any?) -> Any?, value: Any?): List<WebUserShortInfo> = function(value) as List<WebUserShortInfo>

        override fun sendGetFriends(offset: Int, count: Int): Observable<List<WebUserShortInfo>> {
            val service = FriendsService()
            // Friends are requested ordered by NAME with four profile fields.
            val dto = FriendsGetOrderDto.NAME
            val list = listOf(
                UsersFieldsDto.FIRST_NAME_NOM,
                UsersFieldsDto.LAST_NAME_NOM,
                UsersFieldsDto.SEX,
                UsersFieldsDto.PHOTO_200,
            )
            // Ten positional arguments. Apart from the order, count, offset and field list in
            // slots two, four, five and six, every slot is null. count comes before offset, the
            // reverse of this method's parameters.
            val map = service.friendsGet(null, dto, null, count, offset, list, null, null, null, null).toWebApiRequest().toUiObservable()
            // Casts the untyped response to FriendsGetFieldsResponseDto and maps it with the
            // shared friendsMapper. A response of another type would throw ClassCastException
            // inside map and reach the subscriber as onError.
            val function = { value: Any? ->
                val response = value as FriendsGetFieldsResponseDto
                val mapper = friendsMapper.value
                mapper.map(response)
            }
            return map.map { invokeFriendsList(function, it) }
        }
    }

    /**
     * Goods order calls return the generated DTOs unchanged, without mapping, and narrow only the
     * app id.
     */
    class GoodsOrders : SuperappApi.GoodsOrders {
        override fun sendAppCreateGoodsOrder(appId: Long, itemId: String): Single<GoodsOrdersNewOrderItemDto> {
            return GoodsOrdersService().goodsOrdersCreateOrder(appId.toInt(), itemId).toWebApiRequest().toUiSingle()
        }

        override fun sendAppGetGoodsOrder(orderId: Int): Single<GoodsOrdersOrderItemDto> {
            return GoodsOrdersService().goodsOrdersGetOrder(orderId).toWebApiRequest().toUiSingle()
        }

        override fun sendAppGetGoodsOrderInfo(appId: Long, itemId: String): Single<GoodsOrdersGoodItemDto> {
            return GoodsOrdersService().goodsOrdersGetItemData(appId.toInt(), itemId).toWebApiRequest().toUiSingle()
        }
    }

    class Group : SuperappApi.Group {
        private val groupMapper: Lazy<GroupMapper> = lazy { GroupMapper() }

        /**
         * These helpers cast the result of an untyped mapping function back to the expected type.
         * Each mapping passed to them returns that type, so the casts hold.
         */
        private fun invokeFirstGroupShortInfo(function: (Any?) -> Any?, value: Any?): WebGroupShortInfo = function(value) as WebGroupShortInfo

        private fun invokeFirstWebGroup(function: (Any?) -> Any?, value: Any?): WebGroup = function(value) as WebGroup

        private fun invokeIsMember(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        private fun invokeJoin(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean

        override fun sendGetGroupShortInfo(groupId: Long): Observable<WebGroupShortInfo> {
            // Wraps the single id in a list and reuses sendGetGroupsShortInfo. first() picks the
            // first mapped entry; an empty list throws NoSuchElementException inside map, which
            // arrives as onError.
            val map = sendGetGroupsShortInfo(listOf(groupId))
            val mapping: (Any?) -> Any? = { (it as List<*>).first() }
            return map.map { invokeFirstGroupShortInfo(mapping, it) }
        }

        override fun sendGetGroupsShortInfo(groupIds: List<Long>): Observable<List<WebGroupShortInfo>> {
            val service = GroupsService()
            // Each Long id becomes a UserId, in the same order; the list is presized to the input
            // size.
            val list = ArrayList<UserId>(groupIds.size)
            for (longValue in groupIds) {
                list.add(UserId(longValue))
            }
            // Eleven group fields are requested, and the mapper converts the whole response into
            // the short-info list.
            val map = service.groupsGetById(
                list,
                null,
                listOf(
                    GroupsFieldsDto.ID,
                    GroupsFieldsDto.NAME,
                    GroupsFieldsDto.SCREEN_NAME,
                    GroupsFieldsDto.IS_CLOSED,
                    GroupsFieldsDto.TYPE,
                    GroupsFieldsDto.IS_MEMBER,
                    GroupsFieldsDto.DESCRIPTION,
                    GroupsFieldsDto.MEMBERS_COUNT,
                    GroupsFieldsDto.PHOTO_50,
                    GroupsFieldsDto.PHOTO_100,
                    GroupsFieldsDto.PHOTO_200,
                ),
            ).toWebApiRequest().toUiObservable()
            return map.map(groupMapper.value::mapToWebGroupShortInfo)
        }

        override fun sendGroupsGetById(groupId: Long): Observable<WebGroup> {
            // Single-id form of sendGroupsGetByIds, with the same first() behaviour on an empty
            // result.
            val map = sendGroupsGetByIds(listOf(groupId))
            val mapping: (Any?) -> Any? = { (it as List<*>).first() }
            return map.map { invokeFirstWebGroup(mapping, it) }
        }

        override fun sendGroupsGetByIds(groupIds: List<Long>): Observable<List<WebGroup>> {
            val service = GroupsService()
            val list = ArrayList<UserId>(groupIds.size)
            for (longValue in groupIds) {
                list.add(UserId(longValue))
            }
            // Same id conversion as sendGetGroupsShortInfo, but only four fields are requested,
            // and those are all that mapToWebGroup receives.
            val map = service.groupsGetById(
                list,
                null,
                listOf(
                    GroupsFieldsDto.ID,
                    GroupsFieldsDto.NAME,
                    GroupsFieldsDto.IS_CLOSED,
                    GroupsFieldsDto.PHOTO_100,
                ),
            ).toWebApiRequest().toUiObservable()
            return map.map(groupMapper.value::mapToWebGroup)
        }

        override fun sendGroupsIsMember(groupId: Long, userId: UserId): Observable<Boolean> {
            // groupId is wrapped in UserId, and the two trailing optional arguments are null. The
            // result is true only for YES.
            val map = GroupsService().groupsIsMember(UserId(groupId), userId, null, null).toWebApiRequest().toUiObservable()
            val mapping: (Any?) -> Any? = { it == BaseBoolIntDto.YES }
            return map.map { invokeIsMember(mapping, it) }
        }

        override fun sendGroupsJoin(groupId: Long, unsure: Boolean, refer: String?, inviteCode: String?): Observable<Boolean> {
            // unsure is sent as the string "1" or "0". refer and inviteCode are optional, and the
            // fourth argument is null.
            val map = GroupsService().groupsJoin(UserId(groupId), if (unsure) "1" else "0", refer, null, inviteCode).toWebApiRequest().toUiObservable()
            val mapping: (Any?) -> Any? = { it == BaseOkResponseDto.OK }
            return map.map { invokeJoin(mapping, it) }
        }


        /**
         * Leaves the group; the result is true only when the response is OK.
         */
        override fun sendGroupsLeave(groupId: Long): Observable<Boolean> {
            return GroupsService()
                .groupsLeave(UserId(groupId))
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendGroupsSendPayload(
            appId: Long,
            groupId: Long,
            payload: String,
            time: Long
        ): Observable<Boolean> {
            // Request signature: SHA-256 hex of the pipe-joined fields followed by the salt
            val sign = sha256Hex(
                listOf(
                    time.toString(),
                    SuperappApiCore.apiAppSecret,
                    appId.toString(),
                    groupId.toString(),
                    "SEND_PAYLOAD_SALT_PLACEHOLDER"
                ).joinToString("|")
            )
            // time is hashed as the decimal string of the Long and sent as time.toInt(). For a
            // value such as 123456, both are the same number. The signature is computed before the
            // request is built, so the hashed fields must match the values sent.
            return GroupsService()
                .groupsSendPayload(
                    appId = appId.toInt(),
                    groupId = UserId(groupId),
                    payload = payload,
                    time = time.toInt(),
                    signature = sign
                )
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        /**
         * Hashes the UTF-8 bytes with SHA-256 and renders the 32-byte digest as 64 lowercase hex
         * characters. Formatting a Byte with %02x prints it as unsigned, so -1 becomes "ff" and 10
         * becomes "0a".
         */
        private fun sha256Hex(value: String): String {
            val bytes = MessageDigest.getInstance("SHA-256")
                .digest(value.toByteArray(Charsets.UTF_8))
            return buildString {
                for (byte in bytes) {
                    append(String.format("%02x", byte))
                }
            }
        }
    }

    /**
     * Identity calls translate a WebIdentityLabel into either a predefined label id or a custom
     * label name. takeUnless and takeIf on isCustom ensure the two are never both non-null.
     */
    class Identity : SuperappApi.Identity {

        /**
         * Lazy value read through mapper.value and used by editPhone, getCard and getLabels.
         */
        private val mapper = lazy { IdentityMapper() }

        override fun addAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countryId: Int,
            cityId: Int,
            postalCode: String
        ): Single<WebIdentityAddress> {
            // Address labels support ids 1 and 2 only; any other id maps to null. A non-custom
            // label with id 2 sends labelId TYPE_2 and labelName null. A custom label sends
            // labelId null and its name. A non-custom label with id 5 sends neither.
            val typeLabel = when (label.id) {
                1 -> IdentityAddAddressLabelIdDto.TYPE_1
                2 -> IdentityAddAddressLabelIdDto.TYPE_2
                else -> null
            }
            // The returned address is assembled from the caller's own values plus the id from the
            // response; nothing else is read from the response.
            return IdentityService()
                .identityAddAddress(
                    countryId = countryId,
                    cityId = cityId,
                    address = specifiedAddress,
                    postalCode = postalCode,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityAddress(
                        label,
                        postalCode,
                        cityId,
                        countryId,
                        specifiedAddress,
                        response.id
                    )
                }
        }

        override fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail> {
            // Email labels accept ids 1 and 3. Id 2 has no email constant here, so a non-custom
            // label with id 2 sends neither a label id nor a name.
            val typeLabel = when (label.id) {
                1 -> IdentityAddEmailLabelIdDto.TYPE_1
                3 -> IdentityAddEmailLabelIdDto.TYPE_3
                else -> null
            }
            // Only the new id is taken from the response; the label and email come from the
            // arguments.
            return IdentityService()
                .identityAddEmail(
                    email = email,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityEmail(label, email, response.id)
                }
        }

        override fun addPhone(label: WebIdentityLabel, phoneNumber: String): Single<WebIdentityPhone> {
            // Phone labels accept ids 1, 2 and 3. A non-custom label with any other id sends no
            // label.
            val typeLabel = when (label.id) {
                1 -> IdentityAddPhoneLabelIdDto.TYPE_1
                2 -> IdentityAddPhoneLabelIdDto.TYPE_2
                3 -> IdentityAddPhoneLabelIdDto.TYPE_3
                else -> null
            }
            // Unlike addEmail, the returned phone number is the one from the response, not
            // phoneNumber, together with the response id.
            return IdentityService()
                .identityAddPhone(
                    phone = phoneNumber,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { response ->
                    WebIdentityPhone(label, response.phone, response.id)
                }
        }

        /**
         * The delete calls take the server id of the entry and report true only for OK.
         */
        override fun deleteAddress(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeleteAddress(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun deleteEmail(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeleteEmail(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun deletePhone(id: Int): Single<Boolean> {
            return IdentityService()
                .identityDeletePhone(id)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        /**
         * Uses the same label translation as addAddress. On success the input address object is
         * emitted as is; the response content is not read.
         */
        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> {
            val label = address.label
            val typeLabel = when (label.id) {
                1 -> IdentityEditAddressLabelIdDto.TYPE_1
                2 -> IdentityEditAddressLabelIdDto.TYPE_2
                else -> null
            }
            return IdentityService()
                .identityEditAddress(
                    id = address.id,
                    countryId = address.countryId,
                    cityId = address.cityId,
                    address = address.specifiedAddress,
                    postalCode = address.postalCode,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { address }
        }

        /**
         * Same label rules as addEmail. The passed email object is emitted unchanged once the
         * request succeeds.
         */
        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> {
            val label = email.label
            val typeLabel = when (label.id) {
                1 -> IdentityEditEmailLabelIdDto.TYPE_1
                3 -> IdentityEditEmailLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityEditEmail(
                    id = email.id,
                    email = email.email,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { email }
        }

        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> {
            val label = phone.label
            // The label id is read through phone.label, the same object as label. Unlike the other
            // edit methods, the response is mapped through IdentityMapper, which also receives the
            // original label.
            val typeLabel = when (phone.label.id) {
                1 -> IdentityEditPhoneLabelIdDto.TYPE_1
                2 -> IdentityEditPhoneLabelIdDto.TYPE_2
                3 -> IdentityEditPhoneLabelIdDto.TYPE_3
                else -> null
            }
            return IdentityService()
                .identityEditPhone(
                    id = phone.id,
                    phoneNumber = phone.phoneNumber,
                    labelId = typeLabel.takeUnless { label.isCustom },
                    labelName = label.name.takeIf { label.isCustom }
                )
                .toWebApiRequest()
                .toUiSingle()
                .map { mapper.value.mapToWebIdentityPhone(it, label) }
        }

        /**
         * Fetches the identity card and maps it with the shared IdentityMapper.
         */
        override fun getCard(): Single<WebIdentityCardData> {
            return IdentityService()
                .identityGetCard()
                .toWebApiRequest()
                .toUiSingle()
                .map(mapper.value::mapToWebIdentityCardData)
        }

        override fun getLabels(type: String): Single<List<WebIdentityLabel>> {
            // type is matched against IdentityGetLabelsTypeDto values. An unknown string gives
            // null, which is passed on instead of being rejected.
            val typeDto = IdentityGetLabelsTypeDto.values().find { it.value == type }
            return IdentityService()
                .identityGetLabels(typeDto)
                .toWebApiRequest()
                .toUiSingle()
                .map(mapper.value::mapToWebIdentityLabels)
        }
    }

    /**
     * Open, so it can be subclassed. MessagesMapper is created on first use, which is by
     * sendGroupsIsMessagesAllowed.
     */
    open class Messages : SuperappApi.Messages {

        private val mapper = lazy { MessagesMapper() }

        /**
         * Intent names and subscribe ids are both derived from the same intents list by AppIntent
         * helpers and are sent side by side. groupId is wrapped in UserId.
         */
        override fun sendGroupsAllowMessages(
            appId: Long,
            groupId: Long,
            intents: List<AppIntent>,
            key: String?
        ): Observable<Boolean> {
            // key is passed on as given, including null.
            return MessagesService()
                .messagesAllowMessagesFromGroup(
                    groupId = UserId(groupId),
                    key = key,
                    appId = appId.toInt(),
                    intents = AppIntent.getIntentNames(intents),
                    subscribeIds = AppIntent.getSubscribeIds(intents)
                )
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        /**
         * Same intent split as sendGroupsAllowMessages. The status is mapped by MessagesMapper
         * into WebGroupMessageStatus.
         */
        override fun sendGroupsIsMessagesAllowed(
            groupId: Long,
            userId: UserId,
            intents: List<AppIntent>
        ): Observable<WebGroupMessageStatus> {
            return MessagesService()
                .messagesIsMessagesFromGroupAllowed(
                    groupId = UserId(groupId),
                    userId = userId,
                    intents = AppIntent.getIntentNames(intents),
                    subscribeIds = AppIntent.getSubscribeIds(intents)
                )
                .toWebApiRequest()
                .toUiObservable()
                .map(mapper.value::mapToWebGroupMessageStatus)
        }

    // region Messages
        override fun sendMessagesToChat(peerId: Long, template: String): Single<Boolean> {
            val service = MessagesService()
            // Twenty-three positional arguments: the second is 0, the third is the peer wrapped in
            // UserId, the last is the template, and all others are null. The positions must match
            // the service method exactly.
            val method = service.messagesSend(
                null, 0, UserId(peerId), null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, template
            )
            // The result is true whenever the response carries a message id; a missing one parses
            // as 0.
            return method.toWebApiRequest().toUiSingle()
                .map { it.messageId > 0 }
        }
    }

    // endregion

    // region Notification
    class Notification : SuperappApi.Notification {
        /**
         * Uses the AppsNewNotificationsCountGet execute request, which yields the count directly.
         */
        override fun getNewNotificationCount(): Single<Int> =
            AppsNewNotificationsCountGet().toUiSingle()

        /**
         * The arguments are forwarded positionally to AppsNotificationsGet in the same order as
         * this method's parameters. nextFrom and startTime may be null.
         */
        override fun getNotifications(
            nextFrom: String?,
            count: Int,
            markAsViewedBeforeTime: Int,
            markAsViewedAfter: Boolean,
            startTime: Int?
        ): Single<AppsNotificationsGetResponse> =
            AppsNotificationsGet(
                nextFrom,
                count,
                markAsViewedBeforeTime,
                markAsViewedAfter,
                startTime
            ).toUiSingle()

        /**
         * query is optional; success is reported as YES.
         */
        override fun hideNotification(query: String?): Single<Boolean> =
            NotificationsService().notificationsHide(query).toWebApiRequest().toUiSingle()
                .map { it == BaseBoolIntDto.YES }

        /**
         * Allow and deny both send only the narrowed app id and report true only for OK.
         */
        override fun sendAppsAllowNotifications(appId: Long): Observable<Boolean> =
            AppsService().appsAllowNotifications(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendAppsDenyNotifications(appId: Long): Observable<Boolean> =
            AppsService().appsDenyNotifications(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * Maps the response straight to its isAllowed field.
         */
        override fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean> =
            AppsService().appsIsNotificationsAllowed(appId = appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it.isAllowed }
    }

    // endregion

    // region Orders
    class Orders : SuperappApi.Orders {
        /**
         * Creates a new PersonalDiscountMapper for each emission.
         */
        override fun getPersonalDiscount(): Single<PersonalDiscount> =
            OrdersService().ordersGetPersonalDiscount().toWebApiRequest().toUiSingle()
                .map { PersonalDiscountMapper().map(it) }
    }

    // endregion

    // region Permission
    class Permission : SuperappApi.Permission {
        // The request is built but never subscribed to; no permissions are emitted.
        override fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions> =
            AppsService().appsGetDevicePermissions(appId.toInt(), SuperappApiCore.deviceId).toWebApiRequest().toUiObservable()
                .let { Observable.empty() }

        /**
         * Sends the device id from SuperappApiCore, the permission name and the literal true; the
         * result is true only for OK.
         */
        override fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean> =
            AppsService().appsSetDevicePermissions(appId.toInt(), SuperappApiCore.deviceId, name, true).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }

    // endregion

    // region Settings
    class Settings : SuperappApi.Settings {
        /**
         * Delegated lazy mapper, created on the first sendGetOAuthServices call.
         */
        private val settingsMapper by lazy { SettingsMapper() }

        /**
         * Arguments are positional: the fifth slot is null and codeVerifier comes last.
         */
        override fun sendActivateExternalOAuthService(
            externalCode: String,
            vkExternalClient: String,
            redirectUri: String,
            service: String,
            codeVerifier: String?
        ): Observable<Boolean> =
            SettingsService().settingsActivateExternalOAuthService(
                externalCode,
                vkExternalClient,
                redirectUri,
                service,
                null,
                codeVerifier
            ).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * authLabel and the deactivate-all flag are optional and forwarded unchanged.
         */
        override fun sendDeactivateExternalOAuthService(
            service: String,
            authLabel: String?,
            isDeactivateAllAuthLabels: Boolean?
        ): Observable<Boolean> =
            SettingsService().settingsDeactivateExternalOAuthService(
                service,
                authLabel,
                isDeactivateAllAuthLabels
            ).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * The services response is turned into a Map<String, Boolean> by SettingsMapper.
         */
        override fun sendGetOAuthServices(): Observable<Map<String, Boolean>> =
            SettingsService().settingsGetOAuthServices().toWebApiRequest().toUiObservable()
                .map(settingsMapper::map)
    }

    // endregion

    // region Stat
    class Stat : SuperappApi.Stat {
        /**
         * The signed-in and anonymous stat calls differ in the parameters they add: the
         * non-anonymous ones call addRegistrationStatsFields, the anonymous ones
         * addBaseAuthParams. A successful response always maps to true, and failures still arrive
         * as errors.
         */
        override fun sendStatEventsAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAdd(events, null).toWebApiRequest().apply { addRegistrationStatsFields() }.toUiObservable()
                .map { true }

        override fun sendStatEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddAnonymously(events).toWebApiRequest().apply { addBaseAuthParams() }.toUiObservable()
                .map { true }

        /**
         * SAK mobile variant, with the same registration fields as sendStatEventsAddRequest.
         */
        override fun sendStatSAKMobileEventsAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddSAKMobile(events).toWebApiRequest().apply { addRegistrationStatsFields() }.toUiObservable()
                .map { true }

        override fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddSAKMobileAnonymously(events).toWebApiRequest().apply { addBaseAuthParams() }.toUiObservable()
                .map { true }

        /**
         * Adds registration fields and also calls allowNoAuth. The second service argument is
         * null, and the response is replaced by Unit.
         */
        override fun sendStatsTrackEventsRequest(events: String, appId: Long): Observable<Any> =
            StatsService().statsTrackEvents(events, null).toWebApiRequest().apply {
                addRegistrationStatsFields()
                allowNoAuth()
            }.toUiObservable()
                .map { Unit }

        /**
         * Tracks a visitor for appId; the result is true only for OK.
         */
        override fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean> =
            StatsService().statsTrackVisitor(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }

    // endregion

    // region Storage
    class Storage : SuperappApi.Storage {
        /**
         * The keys are copied into a list, and the first and third service arguments are null. The
         * raw JSON is reduced to its "response" array; a missing array throws JSONException inside
         * map, which reaches the subscriber as onError.
         */
        override fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray> =
            StorageService().storageGet(null, keys.toList(), null, appId.toInt()).toJsonWebApiRequest().toUiObservable()
                .map { it.getJSONArray("response") }

        /**
         * offset and count follow the app id positionally, with the same response extraction as
         * sendStorageGet.
         */
        override fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray> =
            StorageService().storageGetKeys(null, appId.toInt(), offset, count).toJsonWebApiRequest().toUiObservable()
                .map { it.getJSONArray("response") }

        /**
         * Stores one key/value pair with null as the third argument; the result is true only for
         * OK.
         */
        override fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean> =
            StorageService().storageSet(key, value, null, appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }
    // endregion

    class Store : SuperappApi.Store {

        /**
         * skipValidation(true) is set on the request. On success the response is ignored and a
         * default FillBalanceUrl() is emitted. On failure, onErrorReturn converts the error into a
         * FillBalanceUrl through FillBalanceUrlMapper, so subscribers receive a value in both
         * cases unless the mapper itself throws.
         */
        override fun getFillBalanceUrl(hasInAppBilling: Boolean): Single<FillBalanceUrl> {
            // The flag is inverted: when in-app billing is available no_inapp is not set, and it is
            // set only when billing is absent.
            return StoreService().storeGetReplenishBalanceLink(noInapp = !hasInAppBilling)
                .toWebApiRequest().skipValidation(true).toUiSingle()
                .map(::defaultFillBalanceUrl)
                .onErrorReturn(::mapErrorToFillBalanceUrl)
        }

        /**
         * Creates a new FillBalanceUrlMapper for each error.
         */
        private fun mapErrorToFillBalanceUrl(error: Throwable): FillBalanceUrl =
            FillBalanceUrlMapper().map(error)

        /**
         * Accepts a response of any type and does not read it.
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
                    // A missing badgeInfo becomes BadgeInfo.EMPTY, so the Observable emits a value
                    // even when the response carries no badge.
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
                    // Maps the animation response with the shared CommonMapper.
                    commonMapper.mapToAnimationConfig(it)
                }
        }

        override fun sendCloseOnboardingPanel(
            uid: String,
            trackCode: String
        ): Single<Boolean> {
            return Single.never()
        }

        /**
         * Declared last but lazy, so it is created when one of the methods above first reads it.
         */
        private val commonMapper by lazy { CommonMapper() }
    }

    open class Survey : SuperappApi.Survey {
        override fun surveyGetSurveyData(
            appId: Int, preload: Boolean?,
            requestId: String?,
            testMode: Boolean?
        ): Single<SurveyData> {
            // preload, requestId and testMode are optional and passed by name. The mapper,
            // declared at the end of the class, is created on first use.
            return SurveyService().surveyGetSurveyData(
                appId = appId,
                preload = preload,
                requestId = requestId,
                testMode = testMode
            ).toWebApiRequest().toUiSingle().map(mapper::mapToSurveyData)
        }

        override fun surveyStoreSurveyDecline(appId: Int): Single<Boolean> {
            // Records a declined survey; the result is true only for OK.
            return SurveyService().surveyStoreSurveyDecline(appId)
                .toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        private val mapper by lazy { SurveyMapper() }
    }

    class Translations : SuperappApi.Translations {
        /**
         * Passes the texts and the target language by name and returns the translation DTO
         * unmapped.
         */
        override fun translate(
            texts: List<String>,
            translateTo: String
        ): Single<TranslationsTranslateResponseDto> =
            TranslationsService().translationsTranslate(texts = texts, translateTo = translateTo)
                .toWebApiRequest().toUiSingle()
    }

    /**
     * Open, so it can be subclassed. UsersMapper is shared by the short-info and restore-search
     * calls.
     */
    open class Users : SuperappApi.Users {

        override fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>> {
            // Requests nine profile fields, including five photo sizes, and maps the result with
            // UsersMapper.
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

        override fun sendGetUsersShortInfo(
            appId: Long, userIds: List<UserId>
        ): Observable<List<WebUserShortInfo>> {
            // Delegates to the single-argument overload, so both forms send the same request.
            return sendGetUsersShortInfo(userIds)
        }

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
            // Zero ids are dropped, and the rest are wrapped in UserId. If nothing remains, the
            // list becomes null: [0, 5] sends [5], while [0] or an empty list sends null instead
            // of an empty list.
            val users = userIds.filter { it != 0L }.map { UserId(it) }.takeIf { it.isNotEmpty() }
            // Requests nine fields and returns the raw JSON without extracting "response", unlike
            // the storage and widget calls.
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
            // Exhaustive mapping in which UNDEFINED searches for any sex.
            val genderId = when (gender) {
                VkGender.UNDEFINED -> UsersSearchSexDto.ANY
                VkGender.MALE -> UsersSearchSexDto.MALE
                VkGender.FEMALE -> UsersSearchSexDto.FEMALE
            }

            // Several names differ between the two enums: ACTIVELY_LOOKING becomes
            // ACTIVELY_SEARCHING and MEETS becomes RELATIONSHIP. NONE and CIVIL_MARRIAGE both
            // become NOT_SPECIFIED, so this filter sends the same value for either.
            val relationStatus = when (relationsStatus) {
                VkRelation.ACTIVELY_LOOKING -> UsersSearchStatusDto.ACTIVELY_SEARCHING
                VkRelation.COMPLICATED -> UsersSearchStatusDto.COMPLICATED
                VkRelation.MARRIED -> UsersSearchStatusDto.MARRIED
                VkRelation.ENGAGED -> UsersSearchStatusDto.ENGAGED
                VkRelation.MEETS -> UsersSearchStatusDto.RELATIONSHIP
                VkRelation.NOT_MARRIED -> UsersSearchStatusDto.NOT_MARRIED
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
                    // The caller's accessToken replaces the request auth for this search. also
                    // keeps the request as the value of the chain.
                    it.overrideAuth(accessToken, null)
                }.toUiObservable().map(mapper::map)
        }

        private val mapper by lazy { UsersMapper() }
    }

    /**
     * Auth methods either call AuthService as the other areas do, or run dedicated OAuth command
     * classes through SuperappApiCore.apiManager with the host and app id from SuperappApiCore.
     */
    class VkAuth : SuperappApi.VkAuth {
        override fun authByAccessToken(accessToken: String): Observable<AuthResult> {
            // Runs AuthByAccessToken against oauthHost with the app id from SuperappApiCore.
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
            // singleOrError turns the command's Observable into a Single. It fails with
            // NoSuchElementException if nothing is emitted and with IllegalArgumentException if
            // more than one item arrives. The initiator is fixed to NO_INITIATOR.
            return AuthByExchangeToken(
                baseUrl = SuperappApiCore.oauthHost,
                userId = userId,
                exchangeToken = exchangeToken,
                clientId = SuperappApiCore.apiAppId,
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
            // Unlike the other commands here, this one is sent to oauthTokenHost rather than
            // oauthHost.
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
            // ALLOW action of ProcessAuthCode, with the code passed as source; getInfoByQrCode
            // uses the same class with INFO.
            return ProcessAuthCode(
                action = ProcessAuthCode.Companion.Action.ALLOW,
                source = authCode
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun checkOtp(request: EcosystemCheckOtpRequest): Observable<EcosystemCheckOtpResponse> {
            return Observable.empty()
        }

        override fun checkPhone(phone: String, forceRemoveAccessToken: Boolean): Single<Boolean> {
            // forceRemoveAccessToken is taken from the caller instead of being fixed; the result
            // is true only for OK.
            return AuthService()
                .authCheckPhone(phone)
                .toWebApiRequest()
                .also { it.forceRemoveAccessToken(forceRemoveAccessToken) }
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

    // Several calls below build their request without subscribing to it and
    // hand back an empty or never-completing stream instead.

        override fun checkSilentToken(
            authState: VkAuthState,
            silentToken: String,
            uuid: String,
            sid: String?
        ) = CheckSilentTokenRequest(SuperappApiCore.oauthHost, SuperappApiCore.apiAppId, silentToken, uuid, sid, authState)
            .toUiObservable(SuperappApiCore.apiManager)

        override fun confirmPhone(
            phone: String?,
            sid: String,
            code: String?,
            session: String?,
            token: String?,
            forceRemoveAccessToken: Boolean,
            canSkipPassword: Boolean,
            isCodeAutocomplete: Boolean
        ): Observable<VkAuthConfirmResponse> {
            val request = AuthService()
                .authValidatePhoneConfirm(sid, phone, code, session, token, null, SuperappApiCore.deviceId, isCodeAutocomplete = isCodeAutocomplete)
                .toWebApiRequest()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiObservable()
            return Observable.empty()
        }

        override fun extendPartialToken(
            partialToken: String,
            password: String,
            extendHash: String,
            appId: Int
        ): Observable<AuthResult> {
            // appId comes from the caller, not from SuperappApiCore.apiAppId as in most other
            // commands here.
            return AuthExtendTokenCommand(SuperappApiCore.oauthHost, appId, partialToken, password, extendHash)
                .toUiObservable(SuperappApiCore.apiManager)
        }

        override fun extendProvidedToken(
            accessToken: String,
            providedHash: String,
            providedUuid: String,
            clientDeviceId: String,
            clientExternalDeviceId: String?
        ): Observable<AuthResult> {
            // clientExternalDeviceId is optional; the other values are passed positionally after
            // the host and app id.
            return AuthExtendProvidedTokenCommand(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                accessToken,
                providedHash,
                providedUuid,
                clientDeviceId,
                clientExternalDeviceId
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun extendSilentToken(
            silentToken: String,
            password: String,
            silentTokenUuid: String,
            providedTokens: List<String>,
            providedUuids: List<String>
        ): Observable<VkAuthExtendedSilentToken> {
            // The provided tokens and their uuids go as two separate lists in positional order, so
            // their indices must line up.
            return AuthExtendSilentTokenCommand(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                silentToken,
                password,
                silentTokenUuid,
                providedTokens,
                providedUuids
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getAppScopes(): Observable<List<VkAuthAppScope>> {
            AuthService()
                .authGetAppScopes()
                .toWebApiRequest()
                .toUiSingle()
            return Observable.empty()
        }

        override fun getContinuationForService(
            appId: Int,
            silentToken: String?,
            silentTokenUuid: String?,
            phoneValidationSid: String?,
            forceRemoveAccessToken: Boolean
        ): Single<VkAuthGetContinuationForServiceResponse> {
            val request = AuthService()
                .authGetContinuationForService(null, appId, silentToken, silentTokenUuid, phoneValidationSid)
                .toWebApiRequest()
            request.allowNoAuth()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiSingle()
            return Single.never()
        }

        override fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>> {
            AuthService()
                .authGetCredentialsForApp(appId = appId.toInt())
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getCredentialsForService(
            uuid: String,
            timestamp: Long,
            appId: Int,
            packageName: String,
            digestHash: String,
            sdkApiVersion: String?,
            clientDeviceId: String?,
            clientExternalDeviceId: String?
        ): Single<List<VkAuthServiceCredentials>> {
            AuthService()
                .authGetCredentialsForService(
                    uuid = uuid,
                    timestamp = timestamp.toString(),
                    appId = appId,
                    packageName = packageName,
                    digestHash = digestHash,
                    clientDeviceId = clientDeviceId,
                    clientExternalDeviceId = clientExternalDeviceId
                )
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getEsiaSignature(): Observable<VkEsiaSignature> {
            // The app secret from SuperappApiCore is handed to the command along with the host and
            // app id.
            return AuthGetEsiaSignature(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo> {
            AuthService()
                .authGetExchangeTokenInfo(exchangeToken = exchangeToken)
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getExchangeTokensInfo(exchangeTokens: List<String>): Observable<List<AuthExchangeTokenInfoDto>> {
            // Sends the app id along with the tokens and marks the request with
            // forceRemoveAccessToken, allowNoAuth and setAnonymous. The DTO list is returned
            // unmapped.
            return AuthService()
                .authGetExchangeTokensInfo(exchangeTokens = exchangeTokens, appId = SuperappApiCore.apiAppId)
                .toWebApiRequest()
                .forceRemoveAccessToken(true)
                .allowNoAuth()
                .setAnonymous(true)
                .toUiObservable()
        }

        override fun getHashes(): Observable<VkAuthHashes> {
            // anonymousTokenProvider is optional; when it is null, the command receives a null
            // token.
            return AuthGetHashes(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                SuperappApiCore.anonymousTokenProvider?.getToken()
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getInfoByQrCode(mapHeightPx: Int, mapWidthPx: Int, authCode: String): Observable<QrInfoResponse> {
            // INFO action: the map height and width in pixels are sent together with the auth
            // code.
            return ProcessAuthCode(
                action = ProcessAuthCode.Companion.Action.INFO,
                mapHeightPx = mapHeightPx,
                mapWidthPx = mapWidthPx,
                authCode = authCode
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>> {
            AuthService()
                .authGetSilentAuthProviders()
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getSubAppInfo(subappId: Int): Single<VkAuthSubAppInfo> {
            val request = AuthService()
                .authGetSubAppInfo(null, null, subappId)
                .toWebApiRequest()
            request.allowNoAuth()
            request.toUiSingle()
            return Single.never()
        }

        override fun getUserInfoByToken(token: String): Observable<GetUserInfoByPhone> {
            val request = AuthService()
                .authGetUserInfoByPhone(sign = token)
                .toWebApiRequest()
            request.setSuperappToken(token)
            request.toUiObservable()
            return Observable.empty()
        }

        override fun getValidatePhoneInfo(
            sid: String,
            phone: String,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthValidatePhoneInfo> {
            return Observable.empty()
        }

        override fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig> {
            // Same singleOrError conversion as authByExchangeToken; appId comes from the caller.
            return AuthGetVkConnectRemoteConfig(appId)
                .toUiObservable(SuperappApiCore.apiManager)
                .singleOrError()
        }

        override fun logout(): Observable<Boolean> {
            // Logs out for the app id from SuperappApiCore; the result is true only for OK.
            return AuthService()
                .authLogout(SuperappApiCore.apiAppId)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun passkeyBegin(sid: String): Observable<PasskeyBeginResult> {
            // Like getHashes, passes the anonymous token, or null when no provider is configured.
            return PasskeyBeginCommand(
                SuperappApiCore.oauthHost,
                sid,
                SuperappApiCore.anonymousTokenProvider?.getToken()
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun refreshTokens(
            exchangeTokens: List<String>,
            initiator: AuthByExchangeToken.Initiator,
            activeIndex: Int,
            scope: String
        ): Single<AuthRefreshTokensResponseDto> {
            // Sends the client id and secret from SuperappApiCore with the tokens, active index
            // and scope; initiator contributes its value. This is the only method in the class
            // that calls toSingle instead of toUiSingle, and it sets forceRemoveAuth in addition
            // to allowNoAuth and setAnonymous.
            val request = AuthService()
                .authRefreshTokens(
                    clientId = SuperappApiCore.apiAppId,
                    clientSecret = SuperappApiCore.apiAppSecret,
                    exchangeTokens = exchangeTokens,
                    activeIndex = activeIndex,
                    scope = scope,
                    initiator = initiator.value
                )
                .toWebApiRequest()
            request.allowNoAuth()
            request.setAnonymous(true)
            request.forceRemoveAuth(true)
            return request.toSingle()
        }

        override fun signUp(
            firstName: String?,
            lastName: String?,
            fullName: String?,
            gender: VkGender,
            birthday: String?,
            phone: String?,
            sid: String,
            password: String?,
            extendedAuth: Boolean,
            profileType: String?,
            email: String?,
            canSkipPassword: Boolean
        ): Observable<VkAuthSignUpResult> {
            // AuthSignupSexDto.valueOf(gender.name) needs a constant with exactly the VkGender
            // constant's name; otherwise valueOf throws IllegalArgumentException while the method
            // runs.
            AuthService()
                .authSignup(
                    clientId = SuperappApiCore.apiAppId,
                    clientSecret = SuperappApiCore.apiAppSecret,
                    firstName = firstName,
                    lastName = lastName,
                    birthday = birthday,
                    phone = phone,
                    password = password,
                    testMode = null,
                    voice = null,
                    sex = AuthSignupSexDto.valueOf(gender.name),
                    sid = sid,
                    profileType = null,
                    fullName = fullName,
                    clientDeviceId = SuperappApiCore.deviceId,
                    extendedAuth = extendedAuth,
                    email = null
                )
            return Observable.empty()
        }

        override fun validateAccount(
            login: String,
            forcePassword: Boolean,
            isPasskeySupported: Boolean,
            trustedHash: String?,
            isExtendedSupportedWaysListEnabled: Boolean
        ): Observable<VkAuthValidateAccountResponse> {
            AuthService()
                .authValidateAccount(
                    login = login,
                    forcePassword = forcePassword,
                    isPasskeySupported = isPasskeySupported.toInt(),
                )
                .toWebApiRequest()
                .toUiObservable()
            return Observable.empty()
        }

        override fun validateEmail(sid: String, forceRemoveAccessToken: Boolean): Observable<String> {
            // Sends sid with the core app id, applies the caller's forceRemoveAccessToken and
            // emits only the sid from the response.
            val request = AuthService()
                .authValidateEmail(
                    sid = sid,
                    appId = SuperappApiCore.apiAppId,
                )
                .toWebApiRequest()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            return request
                .toUiObservable()
                .map { it.sid }
        }

        override fun validateEmailConfirm(
            sid: String,
            code: String,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthConfirmResponse> {
            val request = AuthService()
                .authValidateEmailConfirm(sid = sid, code = code, appId = SuperappApiCore.apiAppId)
                .toWebApiRequest()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiObservable()
            return Observable.empty()
        }

        override fun validateLogin(
            login: String,
            sid: String?,
            source: String
        ): Observable<VkAuthValidateLoginResponse> {
            AuthService()
                .authValidateLogin(
                    login = login,
                    appId = SuperappApiCore.apiAppId,
                    sid = sid,
                    source = source
                )
                .toWebApiRequest()
                .toUiObservable()
            return Observable.empty()
        }

        override fun validatePhone(
            sid: String?,
            phone: String?,
            voice: Boolean,
            libverifySupport: Boolean,
            forceRemoveAccessToken: Boolean,
            disablePartial: Boolean,
            allowPush: Boolean,
            allowEmail: Boolean,
            allowPasskey: Boolean
        ): Observable<VkAuthValidatePhoneResult> {
            AuthService()
                .authValidatePhone()
            return Observable.empty()
        }

    /**
     * reason.reason supplies the value sent to the server. The response is discarded, and success
     * emits Unit.
     */
    public override fun validatePhoneCancel(sid: String, reason: AuthValidatePhoneCancel.Reason): Single<Unit> =
        AuthService().authValidatePhoneCancel(sid, reason.reason)
            .toWebApiRequest()
            .toUiSingle()
            .map { }

    public override fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse> {
      // The request is prepared, but callers get a Single that never emits.
      AuthService().authValidatePhoneCheck(isAuth, appId?.toInt())
          .toWebApiRequest()
          .toUiSingle()
      return Single.never()
    }

    public override fun validatePhoneCheckSkip(sid: String): Single<ConfirmResult> {
      return Single.never()
    }

    public override fun validateSuperappToken(token: String): Single<VkAuthValidateSuperappTokenResponse> {
      return Single.never()
    }
    }

  public class VkRestore : SuperappApi.VkRestore {
    private val restoreMapper: RestoreMapper by lazy { RestoreMapper() }

    /**
     * isConfirmed selects TYPE_1 for true and TYPE_0 for false. The response is parsed by
     * VkRestoreConfirmInstantResult.parse.
     */
    public override fun confirmInstantAuthByNotify(code: Int, isConfirmed: Boolean): Single<VkRestoreConfirmInstantResult> =
        RestoreService().restoreConfirmInstantAuthByNotify(
            code,
            if (isConfirmed) RestoreConfirmInstantAuthByNotifyIsConfirmedDto.TYPE_1
            else RestoreConfirmInstantAuthByNotifyIsConfirmedDto.TYPE_0,
        )
            .toWebApiRequest()
            .toUiSingle()
            .map(VkRestoreConfirmInstantResult::parse)

    /**
     * Maps the info response with the lazily created RestoreMapper.
     */
    public override fun getInstantAuthByNotifyInfo(code: Int): Single<VkRestoreInstantAuth> =
        RestoreService().restoreGetInstantAuthByNotifyInfo(code)
            .toWebApiRequest()
            .toUiSingle()
            .map(restoreMapper::mapToVkRestoreInstantAuth)
  }

  public class VkRun : SuperappApi.VkRun {
    public override fun importSteps(
      list: List<StepCounterInfo>,
      source: String,
      canSendManualData: Boolean,
    ): Single<List<StepCounterInfo>> {
      // Each StepCounterInfo becomes a VkRunStepsListItemDto. Distances are truncated toward zero
      // by toInt, so 3.9 km becomes 3, and manual steps and distance are included only when
      // canSendManualData is true.
      val stepsList = list.map { info ->
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // The timestamp is read from the current clock for each item, not taken from the item. It
        // is formatted as yyyy-MM-dd'T'HH:mm:ss in the default time zone with the TimeUtils offset
        // appended, and Locale.US keeps the digits ASCII.
        val date = format.format(Date(System.currentTimeMillis())) + TimeUtils.getTimeZoneOffsetFormatted()
        VkRunStepsListItemDto(
            date,
            info.steps,
            info.distanceKm.toInt(),
            if (canSendManualData) info.manualSteps else null,
            if (canSendManualData) info.manualDistanceKm.toInt() else null,
        )
      }
      val service = VkRunService()
      // Unknown sources fall back to background sync.
      val sourceDto = VkRunImportSourceDto.values().firstOrNull { it.value == source }
      val request = service.vkRunImport(stepsList, null, sourceDto ?: VkRunImportSourceDto.BACKGROUND_SYNC)
          .toWebApiRequest()
      // The import request is marked persistent with setPersistent(true) before it is converted.
      request.setPersistent(true)
      // The request is prepared, but callers get a Single that never emits.
      request.toUiSingle()
      return Single.never()
    }

    public override fun setSteps(
      steps: Int,
      distanceKm: Float,
      manualSteps: Int,
      manualDistanceKm: Float,
      source: String,
      canSendManualData: Boolean,
      details: String?,
    ): Single<VkRunSetSteps.VkRunStepsResponse> {
      val service = VkRunService()
      // The day is formatted as yyyy-MM-dd in the default time zone, with Locale.US keeping the
      // digits ASCII.
      val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
      // Distances are truncated to whole kilometres, so 2.7 becomes 2. The manual values become
      // null unless canSendManualData is true.
      val distance = distanceKm.toInt()
      val manualStepsValue = if (canSendManualData) manualSteps else null
      val manualDistance = if (canSendManualData) manualDistanceKm.toInt() else null
      // Unknown sources fall back to background sync.
      val sourceDto = VkRunSetStepsSourceDto.values().firstOrNull { it.value == source }
      // The request is prepared, but callers get a Single that never emits.
      service.vkRunSetSteps(
          date,
          steps,
          distance,
          manualStepsValue,
          manualDistance,
          null,
          sourceDto ?: VkRunSetStepsSourceDto.BACKGROUND_SYNC,
      )
          .toWebApiRequest()
          .toUiSingle()
      return Single.never()
    }
  }

  public class VkUtils : SuperappApi.VkUtils {
    /**
     * Both checkName overloads add base auth params and report true only for OK. This one sends
     * first and last name positionally, while the other sends fullName by name.
     */
    public override fun checkName(firstName: String, lastName: String): Observable<Boolean> {
      val request = UtilsService().utilsCheckUserName(firstName, lastName).toWebApiRequest()
      request.addBaseAuthParams()
      return request.toUiObservable().map { it == BaseOkResponseDto.OK }
    }

    public override fun guessUserSex(firstName: String, lastName: String): Observable<VkGender> {
      val request = UtilsService().utilsGuessUserSex(firstName, lastName).toWebApiRequest()
      request.addBaseAuthParams()
      // The guessed sex's value is converted through VkGender.fromValue; the fullName overload
      // below does the same.
      return request.toUiObservable().map { VkGender.fromValue(it.sex.value) }
    }

    public override fun checkName(fullName: String): Observable<Boolean> {
      val request = UtilsService().utilsCheckUserName(fullName = fullName).toWebApiRequest()
      request.addBaseAuthParams()
      return request.toUiObservable().map { it == BaseOkResponseDto.OK }
    }

    public override fun guessUserSex(fullName: String): Observable<VkGender> {
      val request = UtilsService().utilsGuessUserSex(fullName = fullName).toWebApiRequest()
      request.addBaseAuthParams()
      return request.toUiObservable().map { VkGender.fromValue(it.sex.value) }
    }
  }

  public class VkWorkout : SuperappApi.VkWorkout {
    private val workoutMapper: VkWorkoutMapper by lazy { VkWorkoutMapper() }

    /**
     * Workouts are converted by VkWorkoutMapper into the activity list that
     * vkStartImportActivities takes; the result is true only for OK.
     */
    public override fun importWorkouts(list: List<WorkoutData>): Single<Boolean> =
        VkStartService().vkStartImportActivities(workoutMapper.mapToVkActivityList(list))
            .toWebApiRequest()
            .toUiSingle()
            .map { it == BaseOkResponseDto.OK }
  }

  public class Widgets : SuperappApi.Widgets {
    /**
     * Requests three photo sizes and returns the "response" object from the raw JSON; a missing
     * object fails inside map and arrives as onError.
     */
    public override fun getUniWidgets(): Observable<JSONObject> =
        ExploreService().exploreGetWidgetsTest(
            listOf(
                BaseUserGroupFieldsDto.PHOTO_50,
                BaseUserGroupFieldsDto.PHOTO_100,
                BaseUserGroupFieldsDto.PHOTO_200,
            ),
        )
            .toJsonWebApiRequest()
            .toUiObservable()
            .map { it.getJSONObject("response") }

    /**
     * widgetId comes before peerId positionally, and only action.payload is sent from the
     * callback; the result is true only for OK.
     */
    public override fun sendCallbackEvent(
      peerId: String,
      widgetId: Int,
      action: WebActionCallback,
    ): Single<Boolean> =
        WidgetsKitService().widgetsKitSendCallbackEvent(widgetId, peerId, action.payload)
            .toWebApiRequest()
            .toUiSingle()
            .map { it == BaseOkResponseDto.OK }
  }
}
