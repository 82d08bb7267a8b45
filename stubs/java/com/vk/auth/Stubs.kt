// Stand-in for VK SDK classes not in the tree (package com.vk.auth): called members only.
package com.vk.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.TermsLink
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkPhoneSelectorManager
import com.vk.dto.common.id.UserId
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import io.reactivex.rxjava3.core.Observable

/** The sign-in model's defaults; the host app's model overrides what it needs. */
open class DefaultAuthModel(val appContext: Context) : AuthModel {
    override val libverifyInfo: VkClientLibverifyInfo = VkClientLibverifyInfo()
    override val useEsiaTestDomain: Boolean = false
    override val customTermsLinks: () -> List<TermsLink> = { emptyList() }
    override var emailAdsAcceptance: AuthModel.EmailAdsAcceptance = AuthModel.EmailAdsAcceptance.UNKNOWN
    override val scopeForAuth: String? = null
    override val passwordMinLength: Int = 6

    /** The profile type that a sign-up asks for; null for a plain profile. */
    open val signUpProfileType: String? = null

    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> =
        Observable.just(VkAuthExchangeLoginData.INVALID)

    override fun getPrivacyLink(countryIsoCode: String): String = ""

    override fun getTermsLink(countryIsoCode: String): String = ""

    override fun isNeedCookiesForService(): Boolean = false

    override fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri) = Unit

    override fun uploadAvatar(
        uid: UserId,
        avatarFileUri: String,
        additionalQueryParams: Map<String, Int>?,
    ): Observable<Unit> = Observable.just(Unit)
}

/** The auth screens' look: the host app's manager overrides what it needs. */
open class DefaultAuthUiManager : AuthUiManager {
    override fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager? = null
    override fun hideCountryFieldOnEnterPhone(): Boolean = false
    override fun hideLoginPasswordToolbarPicture(context: Context): Boolean = false
    override fun getToolbarPicture(context: Context): Drawable? = null
    override fun updateLandingLogo(logoView: ImageView) = Unit
    override fun createCountriesSearchView(context: Context): BaseVkSearchView = BaseVkSearchView(context)
}

/** What opens sign-in after a confirmed phone: the phone screen data and the session it belongs to. */
data class VkValidatePhoneRouterInfo(
    val areYouFromButton: Boolean,
    val screenData: com.vk.auth.screendata.VerificationScreenData,
    val externalScenario: String?,
    val serviceToken: String?,
    val authMetaInfo: com.vk.auth.main.VkAuthMetaInfo,
)

/** Sends the phone-confirmation code for a sid and opens the phone validation screens. */
object ValidatePhoneHelper {
    class ValidationInfo(
        val sid: String?,
        val phone: String? = null,
        val useLibverify: Boolean = false,
        val isAuth: Boolean = false,
        val showNotifications: Boolean = false,
        val canUseCall: Boolean = false,
        val isPasskeyAvailable: Boolean = false,
        /** The phone was filled in for the user, not typed. */
        val isFilled: Boolean = false,
        val supportSmsRetriever: Boolean = false,
        val isExtendedFlow: Boolean = false,
        /** A confirmed phone signs the user in at once. */
        val autoLogin: Boolean = false,
        /** The sign-in after the check may go without a password. */
        val canSkipPassword: Boolean = false,
    )

    /** A phone the user entered for sign-up, with its country and the validation answer. */
    class OnPhoneEnteredInternalData(
        val country: com.vk.auth.enterphone.choosecountry.Country?,
        val phone: String,
        val result: com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult,
    )

    /** What the code check screen opens with. */
    class OpenBaseCheckData(
        val authState: com.vk.superapp.api.states.VkAuthState,
        val phoneMask: String,
        val validationSid: String?,
        val initialCodeState: com.vk.auth.verification.base.states.CodeState,
        val useLoginInRestore: Boolean,
        val deviceName: String = "",
    )

    /** Called when the code is sent ([startCallback]) or sending it failed ([stopCallback]). */
    class ValidationCallback(
        val startCallback: (com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult) -> Unit = {},
        val stopCallback: (Throwable) -> Unit = {},
        /** Called with the answer that carries the new sid. */
        val onSidReceived: (com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult) -> Unit = {},
    )

    fun validatePhone(validationInfo: ValidationInfo): io.reactivex.rxjava3.core.Single<com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult> =
        com.vk.superapp.bridges.superappApi.auth.validatePhone(
            validationInfo.sid, validationInfo.phone, validationInfo.canUseCall, validationInfo.useLibverify, false, false, false, false,
            validationInfo.isPasskeyAvailable,
        ).firstOrError()

    fun validatePhone(
        validationInfo: ValidationInfo,
        validationCallback: ValidationCallback,
    ): io.reactivex.rxjava3.core.Observable<com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult> =
        validatePhone(validationInfo)
            .doOnSuccess { validationCallback.startCallback(it) }
            .doOnSuccess { validationCallback.onSidReceived(it) }
            .doOnError { validationCallback.stopCallback(it) }
            .toObservable()

    /** The libverify check for the validated phone, when its code goes through libverify. */
    fun getLibverifyData(
        context: Context,
        phone: String,
        response: com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult,
    ): com.vk.auth.screendata.LibverifyScreenData? =
        com.vk.auth.screendata.LibverifyScreenData.fromApiResponse(context, phone, response, false)

    fun routing(router: com.vk.auth.validation.VkExtraValidationRouter, info: com.vk.auth.validation.VkValidateRouterInfo) =
        router.openPhoneValidation(info)

    /** Opens the passkey check when [passkeyCheckInfo] is given, else the code check of [openBaseCheckData]. */
    fun routing(
        router: com.vk.auth.main.AuthRouter,
        passkeyCheckInfo: com.vk.auth.passkey.PasskeyCheckInfo?,
        openBaseCheckData: OpenBaseCheckData?,
    ) {
        if (passkeyCheckInfo != null) {
            router.openPasskeyCheck(passkeyCheckInfo)
        } else if (openBaseCheckData != null) {
            with(openBaseCheckData) {
                router.openBaseCheck(authState, phoneMask, validationSid, initialCodeState, useLoginInRestore, deviceName)
            }
        }
    }

    fun routing(router: com.vk.auth.main.SignUpRouter, libverifyScreenData: com.vk.auth.screendata.LibverifyScreenData) =
        router.openLibverifyConfirmNumber(libverifyScreenData)

    fun routing(router: com.vk.auth.main.SignUpRouter, verificationScreenData: com.vk.auth.screendata.VerificationScreenData) =
        router.openSmsConfirmNumber(verificationScreenData)

    fun routing(router: com.vk.auth.validation.AuthAfterPhoneConfirmation, info: VkValidatePhoneRouterInfo) =
        router.openAuthAfterPhoneConfirmation(info)

    /** Hands the entered phone to the sign-up strategy, which opens its code check. */
    fun routing(strategy: com.vk.auth.main.SignUpStrategy, data: OnPhoneEnteredInternalData) =
        strategy.onPhoneEnteredInternal(data.country, data.phone, data.result)
}

/** Carries the silent-token credentials of the check's exception into the result of the check. */
internal class SilentTokenMapper(
    private val exception: com.vk.superapp.api.exceptions.AuthException.NeedCheckSilentTokenException,
) : (AuthResult) -> AuthResult {
    override fun invoke(authResult: AuthResult): AuthResult =
        authResult.copy(oauthWrapperAuthCredentials = exception.authState.authCredentials)
}
