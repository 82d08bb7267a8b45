// Stand-in for VK SDK classes not in the tree (package com.vk.auth.main): called members only.
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiValidationHandler
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.accountmanager.VkAuthSyncManager
import com.vk.auth.api.models.AuthResult
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.core.util.DeviceIdProvider
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.stat.utils.EventFilter
import com.vk.stat.send.EventSender
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/** Receives the outcome of sign-in flows. Every member but onAuth has an empty default. */
interface AuthCallback {
    fun onAuth(authResult: AuthResult) {}
    fun onSignUp(userId: Long, signUpData: SignUpData) {}
    fun onAccessFlowCancel() {}
    fun onAccessApproved(token: String) {}
    fun onLoginNeeded() {}
    fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {}
    fun onPhoneValidationError(reason: com.vk.auth.validation.VkPhoneValidationErrorReason) {}
    fun onAdditionalSignUpError() {}
    fun onAdditionalOAuthAuth(result: com.vk.auth.oauth.model.AdditionalOauthAuthResult) {}
    fun onRestoreDeactivatedUserError() {}
    fun onRestoreBannedUserError() {}
    fun onEmailSignUpError() {}
}

/** The registry of auth callbacks, called in the order they were added. */
object AuthLib {
    private val callbacks = CopyOnWriteArrayList<AuthCallback>()

    /** What the running sign-up has gathered. */
    val signUpDataHolder = SignUpDataHolder()

    /** The router, sign-up strategy and gathered data of the running sign-in flow. */
    class AuthConfig(
        val router: SignUpRouter,
        val strategy: SignUpStrategy,
        val dataHolder: SignUpDataHolder = signUpDataHolder,
    )

    @Volatile
    private var currentAuthConfig: AuthConfig? = null

    /** Set by the host of the sign-in screens before its first screen starts. */
    var authConfig: AuthConfig
        get() = checkNotNull(currentAuthConfig) { "No sign-in flow is running: AuthLib.authConfig is not set" }
        set(value) {
            currentAuthConfig = value
        }

    val signUpRouter: SignUpRouter get() = authConfig.router

    val signUpStrategy: SignUpStrategy get() = authConfig.strategy

    fun addAuthCallback(callback: AuthCallback): Boolean = callbacks.addIfAbsent(callback)

    fun removeAuthCallback(callback: AuthCallback): Boolean = callbacks.remove(callback)

    fun forEachCallback(action: (AuthCallback) -> Unit) {
        callbacks.forEach(action)
    }
}

/** The app's name and icon shown on the sign-in screens. */
class VkClientUiInfo(val icon48: Drawable?, val appName: String) {
    /** The stand-in keeps one icon size. */
    val icon56: Drawable? get() = icon48
}

class VkClientLegalInfo(
    val clientUserAgreementLink: String,
    val clientPrivacyPolicyLink: String,
    val customLinks: () -> List<TermsLink> = { emptyList() },
)

class TermsLink(val title: String, val url: String) {
    constructor(title: String, onlyLink: String, link: String) : this(title, link)
}

enum class SilentAuthSource {
    BUTTON, FAST_LOGIN, INTERNAL, ADDITIONAL_OAUTH, ADDITIONAL_REGISTRATION, REGISTRATION, SILENT_LOGIN,
    BY_OAUTH, BY_LOGIN, BY_PHONE, BY_EMAIL, BY_PASSKEY, BY_ECOSYSTEM_PUSH,
}

@kotlinx.parcelize.Parcelize
data class VkAuthMetaInfo(
    val silentAuthSource: SilentAuthSource? = null,
    val authSource: SilentAuthSource? = null,
    val authTarget: com.vk.superapp.api.dto.auth.AuthTarget = com.vk.superapp.api.dto.auth.AuthTarget(),
    val externalOauthService: com.vk.auth.oauth.VkOAuthService? = null,
    /** The silent user as the host app changed it before the exchange, if it did. */
    val modifiedUser: SilentAuthInfo? = null,
) : android.os.Parcelable {
    companion object {
        @JvmField
        val EMPTY = VkAuthMetaInfo()
    }
}

class VkClientLibverifyInfo(
    val useLibverify: Boolean = false,
    val loggingEnabled: Boolean = false,
    val authService: String = "",
    val signUpService: String = authService,
    val passwordLessService: String = authService,
    val validationService: String = authService,
) {
    /** The permissions libverify works with: reading the phone state (SIM data). */
    fun getPermissionsToRequest(context: Context): Array<String> = arrayOf(android.Manifest.permission.READ_PHONE_STATE)
}

interface LibverifyControllerProvider {
    fun createLibverifyController(context: Context, service: String): LibverifyController
    fun clearLibverifyData(context: Context)
}

interface VkPhoneSelectorManager

class VkGooglePhoneSelectorManager(val fragment: Fragment) : VkPhoneSelectorManager

/** The screens of a sign-up, beside the sign-in screens. */
interface SignUpRouter : AuthRouter {
    /** A sign-up screen and the required fields it fills in. */
    enum class DataScreen(val fields: List<com.vk.superapp.core.api.models.SignUpField>) {
        AGREEMENT(emptyList()),
        PHONE(emptyList()),
        NAME(
            listOf(
                com.vk.superapp.core.api.models.SignUpField.FIRST_LAST_NAME,
                com.vk.superapp.core.api.models.SignUpField.NAME,
                com.vk.superapp.core.api.models.SignUpField.BIRTHDAY,
                com.vk.superapp.core.api.models.SignUpField.GENDER,
                com.vk.superapp.core.api.models.SignUpField.AVATAR,
            )
        ),
        PASSWORD(listOf(com.vk.superapp.core.api.models.SignUpField.PASSWORD)),
    }

    fun openAccountUnavailable(profileInfo: com.vk.superapp.api.dto.auth.VkAuthProfileInfo, phone: String, restrictedSubject: String)

    /** Returns true when the router took over what follows a confirmed phone. */
    fun openOnPhoneConfirmation(isCheckForVkcExist: Boolean, sid: String): Boolean

    fun openExistingProfile(data: com.vk.auth.screendata.VkExistingProfileScreenData)

    fun openLibverifyConfirmNumber(data: com.vk.auth.screendata.LibverifyScreenData)

    fun openSmsConfirmNumber(data: com.vk.auth.screendata.VerificationScreenData)

    fun openEnterProfile(data: com.vk.auth.screendata.EnterProfileScreenData)

    fun openEnterPhone(
        sid: String? = null,
        preFillCountry: com.vk.auth.enterphone.choosecountry.Country? = null,
        preFillPhoneWithoutCode: String? = null,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
    )

    fun openEnterPassword(isAdditionalSignUp: Boolean)

    fun openAccountMigrationUnavailable()
}

/** Keeps the signed-in user's profile beside the token. */
class VkClientStorage(context: Context) {
    private val prefs = context.getSharedPreferences("vk_client_storage", Context.MODE_PRIVATE)

    val profileInfo: ProfileShortInfo?
        get() = prefs.getString(KEY_PROFILE, null)?.let(ProfileShortInfo::fromJson)

    fun saveProfileInfo(profile: ProfileShortInfo?) {
        prefs.edit().apply {
            if (profile == null) remove(KEY_PROFILE) else putString(KEY_PROFILE, profile.toJson())
        }.apply()
    }

    private companion object {
        const val KEY_PROFILE = "profile_info"
    }
}

/**
 * Hands out the superapp token (SAT) kept for the signed-in user. The kit here gets none from VK
 * (that VK API is not served), so it starts with none; a rejected or forced-new one is dropped.
 */
class VkSuperappTokenManager {
    @Volatile
    private var superappToken: String? = null

    fun getSuperappToken(forceNew: Boolean): String? {
        if (forceNew) superappToken = null
        return superappToken
    }

    fun onInvalidSuperappToken(token: String) {
        if (superappToken == token) superappToken = null
    }
}

/** Counts and sends the SDK's own stat events. */
class StatEventConfig(
    val eventPlatform: String = "SAK",
    val eventSender: EventSender? = null,
    val eventFilter: EventFilter? = null,
)

/** Everything that VkClientAuthLib.init needs, gathered by SuperappKitConfig. */
class VkClientAuthLibConfig(
    val appContext: Context,
    val authModel: VkClientAuthModel,
    val authUiManager: VkClientAuthUiManager,
    val clientLegalInfo: VkClientLegalInfo,
    val apiConfig: VKApiConfig,
    val oauthManager: VkOAuthManager,
    val silentAuthInfoProvider: CachedSilentAuthInfoProvider,
    val clientStorage: VkClientStorage = VkClientStorage(appContext),
    val externalServiceAuthMethod: VkExternalServiceAuthMethod = VkExternalServiceAuthMethod.NONE,
    val fastLoginUsersModifier: Any? = null,
    val statInstantSend: Boolean = false,
    val libverifyControllerProvider: LibverifyControllerProvider? = null,
    val superappTokenManager: VkSuperappTokenManager = VkSuperappTokenManager(),
    val vkUiHost: String? = null,
    val enableSslPinning: Boolean = false,
    val isNeedCookiesForService: Boolean = false,
    val signUpScreensOrder: List<SignUpRouter.DataScreen> = emptyList(),
    val usersStore: UsersStore? = null,
    val silentTokenExchanger: Any? = null,
    val okAppKeyProvider: Any? = null,
    val enableLogs: Boolean = false,
    val credentialsManagerEnabled: Boolean = false,
    val isPasskeyConfigured: Boolean = false,
    val rxErrorHandler: Consumer<Throwable>? = null,
    val statEventConfig: StatEventConfig = StatEventConfig(),
    val addDebugCountry: Boolean = false,
    val isVkMailApp: Boolean = false,
) {
    fun toAccountManagerConfig(): Any? = null

    class AuthModelData(
        val clientSecret: String,
        val libverifyInfo: VkClientLibverifyInfo = VkClientLibverifyInfo(),
        val useEsiaTestDomain: Boolean = false,
        val ignoreSuccessAuth: Boolean = false,
        val isAvatarUploadBlocking: Boolean = false,
    )
}

/** Builds the sync manager over the account manager that the auth model keeps. */
internal fun VkAuthSyncManagerImpl(
    accountManagerRepository: AccountManagerRepository?,
    clearAuth: (VkClientAuthLib.LogoutListener?, LogoutReason) -> Boolean,
    isLoggedIn: () -> Boolean,
    updateAccessToken: (String, String?, Int, Long) -> Unit,
): VkAuthSyncManager = VkAuthSyncManager(
    accountManagerRepository,
    VkAuthSyncManager.SyncWithInternalAction.DEFAULT,
    AuthLibBridge.sessionStatInteractor,
    AuthLibBridge.exchangeTokenRepository,
)

internal class DefaultRxErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        VKCLogger.e(t)
    }
}

/** The kit's own callback, registered first by init; signing in itself saves token and profile. */
internal class VkClientAuthCallbackImpl : VkClientAuthCallback

internal class DeviceIdPrefs(context: Context) : DeviceIdProvider.Storage {
    private val prefs = context.getSharedPreferences("vk_device_id", Context.MODE_PRIVATE)

    override fun getDeviceId(): String? = prefs.getString("device_id", null)

    override fun saveDeviceId(deviceId: String) {
        prefs.edit().putString("device_id", deviceId).apply()
    }
}

internal class PackageLoggedInMapper(private val packageName: String) : (List<SilentAuthInfo>) -> Boolean {
    override fun invoke(infos: List<SilentAuthInfo>): Boolean =
        infos.any { it.applicationProviderPackage == packageName }
}

internal class UserInfoSuccessCallback(
    private val callback: VKApiCallback<in ProfileShortInfo>?,
) : Consumer<ProfileShortInfo> {
    override fun accept(t: ProfileShortInfo) {
        callback?.success(t)
    }
}

internal class UserInfoErrorCallback(
    private val callback: VKApiCallback<in ProfileShortInfo>?,
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback?.fail(t as? Exception ?: Exception(t))
    }
}

internal class UserInfoLoadedCallback : (ProfileShortInfo) -> Unit {
    override fun invoke(profile: ProfileShortInfo) = Unit
}

internal class UsersShortInfoSuccess : Consumer<Any> {
    override fun accept(t: Any) = Unit
}

internal class UsersShortInfoError : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        VKCLogger.e(t)
    }
}

internal class LogoutRunnable(private val reason: LogoutReason) : () -> Unit {
    override fun invoke() {
        VkClientAuthLib.forEachClientCallback { it.onLogout(reason) }
    }
}

internal class ServiceClickCallback(private val service: VkOAuthService) : (VkClientAuthCallback) -> Unit {
    override fun invoke(callback: VkClientAuthCallback) = callback.onExternalServiceAuth(service)
}

internal class AdditionalOauthCallback(private val service: VkOAuthService) : (VkClientAuthCallback) -> Unit {
    override fun invoke(callback: VkClientAuthCallback) = callback.onExternalServiceAuth(service)
}

internal class SilentUsersActualCallback(
    private val overrideProviders: List<Any>?,
    private val callback: ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(hasUsers: Boolean) {
        callback?.invoke(hasUsers)
    }
}

/** Passes validation requests on to the handler it wraps. */
internal class VkAuthValidationHandlerDecorator(
    private val handler: VKApiValidationHandler,
) : VKApiValidationHandler

internal object ExtraValidationRouterFactoryProvider {
    /** The stand-in has no extra validation screens. */
    val extraValidationRouterFactoryProvider: Any? = null
}

/** The auth screens' host activity. */
class VkClientAuthActivity : androidx.appcompat.app.AppCompatActivity()

typealias EmailAdsAcceptance = AuthModel.EmailAdsAcceptance

/** What the sign-in screens ask of the host app's model. */
interface AuthModel {
    enum class EmailAdsAcceptance { UNKNOWN, ACCEPTED, NOT_ACCEPTED }

    val libverifyInfo: VkClientLibverifyInfo
    val useEsiaTestDomain: Boolean
    val customTermsLinks: () -> List<TermsLink>
    var emailAdsAcceptance: EmailAdsAcceptance
    val scopeForAuth: String?
    val passwordMinLength: Int

    fun afterSuccessAuth(authResult: AuthResult): io.reactivex.rxjava3.core.Observable<com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData>
    /** Patterns that find a confirmation code in an incoming message, and a reserve code. */
    val checkCodePattern: java.util.regex.Pattern get() = java.util.regex.Pattern.compile("\\b\\d{4,6}\\b")
    val reserveCodePattern: java.util.regex.Pattern get() = java.util.regex.Pattern.compile("\\b\\d{8}\\b")

    fun getPrivacyLink(countryIsoCode: String = ""): String
    fun getTermsLink(countryIsoCode: String = ""): String
    fun isNeedCookiesForService(): Boolean
    fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri)
    fun uploadAvatar(
        uid: UserId,
        avatarFileUri: String,
        additionalQueryParams: Map<String, Int>?,
    ): io.reactivex.rxjava3.core.Observable<Unit>
}

/** Gives the device's trusted hash, kept after a password sign-in. */
fun interface TrustedHashProvider {
    fun get(): String?

    /** Keeps the hash that a sign-in of [uid] brought; the plain provider keeps nothing. */
    fun save(uid: UserId, hash: String) = Unit

    companion object {
        @JvmField
        val DUMMY: TrustedHashProvider = TrustedHashProvider { null }
    }
}

/** Trades a silent token of another VK app for this app's access token. */
interface VkSilentTokenExchanger {
    fun exchangeSilentToken(user: SilentAuthInfo, modifiedUser: SilentAuthInfo?, source: SilentAuthSource): Result

    sealed class Result {
        class Success(val accessToken: String, val uid: Long) : Result()

        class Error(val cause: Throwable?, val message: String?, val silentTokenWasUsed: Boolean) : Result()
    }

    companion object {
        /** Used when the host app set no exchanger: every exchange fails. */
        @JvmField
        val NONE: VkSilentTokenExchanger = object : VkSilentTokenExchanger {
            override fun exchangeSilentToken(user: SilentAuthInfo, modifiedUser: SilentAuthInfo?, source: SilentAuthSource): Result =
                Result.Error(IllegalStateException("No silent token exchanger is set"), null, false)
        }
    }
}

/** Sends the auth screens' stat events; the stand-in sends none of its own. */
interface AuthStatSender {
    enum class Screen { UNKNOWN, LOGIN, LOGIN_PASSWORD, PASSWORD, PHONE_CODE, URL_CHECK, EXCHANGE_LOGIN, EXISTING_PROFILE }

    enum class Status { DEFAULT, LOGIN, EXCHANGE_LOGIN }

    enum class Element { LOGIN_BUTTON, FORGOT_PASSWORD_BUTTON, SIGN_UP_BUTTON, RESEND_CODE_BUTTON, AVATAR_BUTTON }

    fun onClick(authScreen: Screen, status: Status, element: Element) = Unit
    fun onScreenSuccess(authScreen: Screen) = Unit
    fun onScreenFail(authScreen: Screen, error: Throwable) = Unit
    fun onAuthSuccess(authScreen: Screen) = Unit
    fun onAuthFail(authScreen: Screen, error: Throwable) = Unit
    fun onNotMyAccountClick(sid: String) = Unit
    fun onOpenCreatePasswordScreen(sid: String?, hasAvatar: Boolean) = Unit
    fun onValidatePhoneSuccess() = Unit
    fun onValidatePhoneError(error: Throwable) = Unit
    fun onValidatePhoneConfirmSuccess(authScreen: Screen) = Unit
    fun onValidatePhoneConfirmError(authScreen: Screen, error: Throwable) = Unit
    fun onHasAccountDialogAnswer(hasAccount: Boolean, sid: String?) = Unit
    fun onSignUpSuccess() = Unit
    fun onSignUpError(error: Throwable) = Unit

    companion object {
        @JvmField
        val DUMMY: AuthStatSender = object : AuthStatSender {}
    }
}

/** The accounts that signed in on this device, for the exchange-login screen. */
interface UsersStore {
    data class UserEntry(
        val uid: UserId,
        val firstName: String,
        val lastName: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val photoUrl: String? = null,
        val exchangeToken: String,
        val loggedIn: Boolean,
        val profileType: com.vk.api.sdk.auth.AccountProfileType = com.vk.api.sdk.auth.AccountProfileType.NORMAL,
        val exchangeUuid: String? = null,
        val exchangeDeviceId: String? = null,
        val exchangeUserName: String? = null,
    ) {
        constructor(
            uid: UserId,
            name: String,
            avatar: String?,
            exchangeToken: String,
            loggedIn: Boolean,
            profileType: com.vk.api.sdk.auth.AccountProfileType,
        ) : this(uid = uid, firstName = name, photoUrl = avatar, exchangeToken = exchangeToken, loggedIn = loggedIn, profileType = profileType)

        val userId: UserId get() = uid
        val avatar: String? get() = photoUrl
    }

    fun loadUsersSync(context: Context): List<UserEntry>

    /** The stored accounts, read when subscribed; the store keeps no other cache, so [fromCache] reads it too. */
    fun loadUsersAsync(context: Context, fromCache: Boolean = false): io.reactivex.rxjava3.core.Observable<List<UserEntry>> =
        io.reactivex.rxjava3.core.Observable.fromCallable { loadUsersSync(context) }
    fun save(context: Context, entry: UserEntry)
    fun update(entry: UserEntry)
    fun update(context: Context, entry: UserEntry) = update(entry)
    fun delete(context: Context, userId: UserId)

    companion object {
        @JvmField
        val DUMMY: UsersStore = object : UsersStore {
            override fun loadUsersSync(context: Context): List<UserEntry> = emptyList()
            override fun save(context: Context, entry: UserEntry) = Unit
            override fun update(entry: UserEntry) = Unit
            override fun delete(context: Context, userId: UserId) = Unit
        }
    }
}

/** Why the user is sent to VK support. */
sealed class SupportReason {
    class AlreadyUsedPhone(val isAuth: Boolean, val phone: String) : SupportReason()

    /** The VK support page on the given static host. */
    fun getUri(host: String): Uri = Uri.Builder()
        .scheme("https")
        .authority(host)
        .path("support")
        .build()
}

/** Told on the account data bus when the signed-in user's data changed. */
class VkAccountDataChanged

/** What the sign-up screens have gathered so far, shared by the steps of one sign-up. */
class SignUpDataHolder {
    var authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var initialAuthMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var signUpSid: String? = null
    var forceSidSaving: Boolean = false
    var isAdditionalSignUp: Boolean = false
    var useFlowWithoutPassword: Boolean = false
    var forceSignUp: Boolean = false
    var areFieldsEditable: Boolean = true
    var signUpAgreementConfirmed: Boolean = false
    var signUpAgreementInfo: com.vk.auth.signupagreement.SignUpAgreementInfo? = null
    var signupRestrictedSubject: String? = null
    var requiredFields: List<com.vk.superapp.core.api.models.SignUpField> = emptyList()
    val enteredFields: MutableSet<com.vk.superapp.core.api.models.SignUpField> = mutableSetOf()
    var signUpIncompleteFieldsModel: com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel? = null
    var singUpParams: com.vk.superapp.core.api.models.SignUpParams? = null
    var country: com.vk.auth.enterphone.choosecountry.Country? = null
    var phone: String? = null
    var login: String? = null
    var email: String? = null
    var password: String? = null
    var forcedPassword: String? = null
    var name: com.vk.auth.entername.EnterProfileData? = null
    val firstName: String? get() = name?.firstName
    val lastName: String? get() = name?.lastName
    val birthday: com.vk.superapp.multiaccount.api.SimpleDate? get() = name?.birthday
    val avatarUri: Uri? get() = name?.avatarUri
    val fullName: String? get() = name?.fullName
    val gender: com.vk.superapp.core.api.models.VkGender get() = name?.gender ?: com.vk.superapp.core.api.models.VkGender.UNDEFINED

    /** What the finished sign-up hands on: the phone and the entered profile. */
    fun createSignUpData() = SignUpData(phone, firstName, lastName, fullName, gender, birthday, avatarUri)

    /** The required fields that no screen has filled in yet. */
    val missingFields: List<com.vk.superapp.core.api.models.SignUpField>
        get() = requiredFields.filterNot { it in enteredFields }

    fun reset() {
        authMetaInfo = VkAuthMetaInfo.EMPTY
        initialAuthMetaInfo = VkAuthMetaInfo.EMPTY
        signUpSid = null
        forceSidSaving = false
        isAdditionalSignUp = false
        useFlowWithoutPassword = false
        forceSignUp = false
        areFieldsEditable = true
        signUpAgreementConfirmed = false
        signUpAgreementInfo = null
        signupRestrictedSubject = null
        requiredFields = emptyList()
        enteredFields.clear()
        signUpIncompleteFieldsModel = null
        singUpParams = null
        country = null
        phone = null
        login = null
        email = null
        password = null
        forcedPassword = null
        name = null
    }
}

/** What a finished sign-up entered. */
data class SignUpData(
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val gender: com.vk.superapp.core.api.models.VkGender,
    val birthday: com.vk.superapp.multiaccount.api.SimpleDate?,
    val avatarUri: Uri?,
)

/** Runs the sign-in and sign-up requests of a screen with that screen's handling of the result. */
interface VkAuthActionsDelegate {
    fun runAuth(authObservable: io.reactivex.rxjava3.core.Observable<AuthResult>)

    fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: io.reactivex.rxjava3.core.Observable<AuthResult>)
}

/** Builds the terms texts of the sign-in screens from the client's custom legal links. */
class TermsTextDelegate {
    private var customLinkProvider: () -> List<TermsLink> = { emptyList() }

    fun setCustomLinkProvider(provider: () -> List<TermsLink>) {
        customLinkProvider = provider
    }

    fun hasCustomLinks(): Boolean = customLinkProvider().isNotEmpty()

    /** One HTML link per custom legal link. */
    fun createTermsHtmlLinks(): List<String> = customLinkProvider().map { "<a href=\"${it.url}\">${it.title}</a>" }

    /** The terms line under the button labelled [buttonText]. */
    fun createTermsText(context: Context, buttonText: String): CharSequence =
        if (hasCustomLinks()) createTermsHtmlLinks().joinToString(", ")
        else context.getString(com.vk.auth.common.R.string.vk_user_agreements)

    companion object {
        fun forEnterPhone() = TermsTextDelegate()
    }
}

/** Opens the legal links of the sign-in screens: the service's own, VK Connect's, or any other. */
open class LegalInfoOpenerDelegate(private val context: Context) {
    private var serviceTermsLinkProvider: (() -> String?)? = null
    private var servicePrivacyLinkProvider: (() -> String?)? = null
    private var serviceCustomLinksProvider: (() -> List<TermsLink>)? = null

    fun setServiceLinkProviders(
        serviceTermsLinkProvider: (() -> String?)?,
        servicePrivacyLinkProvider: (() -> String?)?,
        serviceCustomLinksProvider: (() -> List<TermsLink>)? = null,
    ) {
        this.serviceTermsLinkProvider = serviceTermsLinkProvider
        this.servicePrivacyLinkProvider = servicePrivacyLinkProvider
        this.serviceCustomLinksProvider = serviceCustomLinksProvider
    }

    fun handleUrl(link: String) {
        val uri = Uri.parse(link)
        when (link) {
            serviceTermsLinkProvider?.invoke() -> onServiceTerms(uri)
            servicePrivacyLinkProvider?.invoke() -> onServicePrivacy(uri)
            com.vk.auth.internal.AuthLibBridge.VK_CONNECT_TERMS_URL -> onVkConnectTerms(uri)
            com.vk.auth.internal.AuthLibBridge.VK_CONNECT_PRIVACY_URL -> onVkConnectPrivacy(uri)
            else -> open(uri)
        }
    }

    open fun onServiceTerms(uri: Uri) = open(uri)
    open fun onServicePrivacy(uri: Uri) = open(uri)
    open fun onVkConnectTerms(uri: Uri) = open(uri)
    open fun onVkConnectPrivacy(uri: Uri) = open(uri)

    private fun open(uri: Uri) {
        com.vk.superapp.bridges.superappLinksBridge.openTermsUri(context, uri)
    }
}

/** How a sign-up runs: the order of its data screens and whether a confirmed new phone asks about an existing account. */
class VkSignUpStrategyInfo(
    val screensOrder: List<SignUpRouter.DataScreen> = listOf(
        SignUpRouter.DataScreen.PHONE,
        SignUpRouter.DataScreen.NAME,
        SignUpRouter.DataScreen.PASSWORD,
        SignUpRouter.DataScreen.AGREEMENT,
    ),
    val askForVKCOnPhoneConfirm: Boolean = false,
)

/** A confirmed phone of a password-less sign-up, with the next step that the server named. */
class PhoneConfirmedInfo(
    val verificationScreenData: com.vk.auth.screendata.VerificationScreenData,
    val vkAuthConfirmResponse: com.vk.superapp.api.dto.auth.VkAuthConfirmResponse,
    val authDelegate: VkAuthActionsDelegate,
    val nextStep: com.vk.superapp.api.dto.auth.NextStep,
)

/** Goes on with a password-less sign-up after its phone is confirmed. */
class PhoneConfirmedStrategy(
    context: Context,
    signUpDataHolder: SignUpDataHolder,
    signUpRouter: SignUpRouter,
    strategyInfo: VkSignUpStrategyInfo,
) : SignUpStrategy(context, signUpDataHolder, signUpRouter, strategyInfo) {

    /** The screens after the phone follow in the strategy's order, whatever way of checking the step names. */
    fun performNextStep(info: PhoneConfirmedInfo) {
        openNextScreen(SignUpRouter.DataScreen.PHONE, info.authDelegate)
    }
}
