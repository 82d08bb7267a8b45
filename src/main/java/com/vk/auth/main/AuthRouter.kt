/*
 * Declares the navigation contract for the authentication flow. Each method opens one destination,
 * such as a verification check, an error view or a sign-up step, and takes only the data that
 * destination needs. activity() exposes the hosting FragmentActivity. Several methods have default
 * arguments, so callers may leave those values out.
 */
package com.vk.auth.main

import androidx.fragment.app.FragmentActivity
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.auth.uierrors.UiErrorData
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodGeneralState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.BanInfo

interface AuthRouter {

    fun activity(): FragmentActivity
    fun openRestore(restoreReason: RestoreReason)
    fun openSupport(supportReason: SupportReason)
    /**
     * deviceName is optional and defaults to an empty string. The caller must supply every other
     * argument, including the nullable validationSid.
     */
    fun openBaseCheck(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String?,
        initialCodeState: CodeState,
        useLoginInRestore: Boolean,
        deviceName: String = ""
    )
    /**
     * verificationMethodState defaults to VerificationMethodGeneralState.LOADING, so a caller that
     * passes only the screen data requests the selector in its loading state.
     */
    fun openOTPMethodSelectorCheck(
        verificationScreenData: VerificationScreenData,
        verificationMethodState: VerificationMethodState = VerificationMethodGeneralState.LOADING
    )
    fun openPasswordMethodSelectorCheck(data: FullscreenPasswordData)
    fun openLibVerifyMethodSelectorCheck(data: LibverifyScreenData)
    fun openLibVerifyCheck(data: LibverifyScreenData.Auth)
    fun openPasskeyCheck(data: PasskeyCheckInfo)
    fun openUrlCheck(authState: VkAuthState, redirectUrl: String)
    fun openExchangeLogin()
    fun openExchangeLogin2(multiAccountData: MultiAccountData)
    fun openLanding()
    fun openPassport(accessToken: String?, authCredentials: VkAuthCredentials)
    fun openEnterPhone(authState: VkAuthState, validationSid: String?)
    /**
     * isFromDialog defaults to false, so only callers that pass true explicitly mark the
     * confirmation as coming from a dialog.
     */
    fun openServiceValidationOTPConfirm(
        phone: String,
        phoneMask: String,
        validationSid: String,
        isAuth: Boolean,
        initialCodeState: CodeState,
        isFromDialog: Boolean = false
    )
    fun openServiceValidationEnterPhone(sid: String, isAuth: Boolean)
    fun openLoginConfirmation(code: Int)
    /**
     * showBackButton follows isRoot unless it is given: openEnterLogin(isRoot = true) passes
     * showBackButton = false, and openEnterLogin(isRoot = false) passes true.
     */
    fun openEnterLogin(isRoot: Boolean, showBackButton: Boolean = !isRoot)
    fun openEnterLoginPassword(withCloseButton: Boolean, login: String = "")
    fun openAlertError(data: UiErrorData.Alert)
    fun openFullscreenError(data: UiErrorData.Fullscreen)
    /**
     * keepLastFragment defaults to true, so callers must pass false explicitly to request
     * otherwise.
     */
    fun openFullscreenPassword(data: FullscreenPasswordData, keepLastFragment: Boolean = true)
    fun openBanScreen(banInfo: BanInfo)
    fun openEnterEmail(emailRequiredData: VkEmailRequiredData)
    fun openOAuthPhoneConfirmation(phoneMask: String, sid: String?)
    fun openEmailApp(email: String, subject: String)
    fun openSignUpAgreement(info: SignUpAgreementInfo)
    fun openPhoneValidationOffer(info: PhoneValidationContract.ValidationDialogMetaInfo)
    fun openPhoneValidationSuccess(eventData: PhoneValidationPendingEvent)
}
