/*
 * Checks a user-entered OTP in the method-selector auth flow and routes the outcome. useCode hands
 * the code to runCheckOtp, which sends the sid, code and device id through the repository, records
 * stats and shows progress while the request runs. On success, the sign-up data is tagged with an
 * auth source matching the current code state before the sign-up strategy continues. On failure,
 * common error handling runs first and a detailed message is shown only if it declines. Both paths
 * expect the presenter info to be MethodSelectorAuth.
 */
package com.vk.auth.verification.otp.method_selector

import android.content.Intent
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorContract.OTPCheckPresenter
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorContract.OTPCheckView
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.models.check.otp.CheckOtpRequest
import com.vk.core.util.DeviceIdProvider
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse

class OTPCheckMethodSelectorPresenter(
    initialVerificationMethodState: VerificationMethodState?,
    savedState: Bundle?,
    sid: String,
    info: CheckPresenterInfo,
    activityStarter: (Intent, Int) -> Unit
) :
    BaseCheckMethodSelectorPresenter<OTPCheckView>(
        initialVerificationMethodState,
        savedState,
        sid,
        info,
        activityStarter
    ), OTPCheckPresenter {

    /**
     * When the info is not MethodSelectorAuth, no request is sent: the guard reports the misuse
     * and returns.
     */
    private fun runCheckOtp(code: String) {
        if (info !is CheckPresenterInfo.MethodSelectorAuth) {
            IllegalStateException("This method should be used only for method selector auth.").throwExceptionInDebug()
            return
        }

        // doOnNext and doOnError sit before checkSubCode, so the confirm stats see the raw
        // repository result rather than what checkSubCode passes on.
        repository.checkOtp(CheckOtpRequest(sid, code, DeviceIdProvider.getDeviceId()))
            .doOnNext { statSender.onValidatePhoneConfirmSuccess(getAuthScreen()) }
            .doOnError { statSender.onValidatePhoneConfirmError(getAuthScreen(), it) }
            .checkSubCode()
            .withProgress()
            .subscribeWithApiErrorHandle(
                ::onCheckOtpSuccess,
                ::onCheckOtpError
            )
            .disposeOnDestroy()
    }

    private fun onCheckOtpSuccess(result: EcosystemCheckOtpResponse) {
        verificationStat.onSuccessVerification()

        if (info is CheckPresenterInfo.MethodSelectorAuth) {
            // Copying codeState into a local lets the when smart-cast it. Email, Push and Passkey
            // each set their matching auth source, and any other state, including null, leaves
            // authMetaInfo unchanged.
            val codeState: BaseCodeState? = codeState
            when (codeState) {
                is MethodSelectorCodeState.Email -> {
                    signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                        authSource = SilentAuthSource.BY_EMAIL
                    )
                }
                is MethodSelectorCodeState.Push -> {
                    signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                        authSource = SilentAuthSource.BY_ECOSYSTEM_PUSH
                    )
                }
                is MethodSelectorCodeState.Passkey -> {
                    signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                        authSource = SilentAuthSource.BY_PASSKEY
                    )
                }
                else -> {}
            }

            // The auth source is written before this call, so anything the strategy reads from
            // signUpData already carries it; login is assigned only after the strategy returns.
            signUpStrategy.onCheckOtpInternal(
                info.verificationData,
                result,
                authActionsDelegate
            )
            signUpData.login =
                info.verificationData.login
        } else {
            IllegalStateException("This method should be used only for method selector auth.").throwExceptionInDebug()
        }
    }

    override fun getAuthScreen() = super<BaseCheckMethodSelectorPresenter>.getAuthScreen()

    /**
     * The base handling for the code runs first, and only then does the check request start for
     * that same code.
     */
    override fun useCode(code: String) {
        super.useCode(code)
        runCheckOtp(code)
    }

    private fun onCheckOtpError(e: CommonApiError) {
        verificationStat.onConfirmError(e.error)
        // An error that handleCommonErrors consumes is not shown a second time here.
        if (!handleCommonErrors(e)) {
            showDetailedError(e)
        }
    }

    private fun showDetailedError(e: CommonApiError) {
        val throwable = e.error
        // Errors that are not VKApiExecutionException get no message from this method.
        if (throwable !is VKApiExecutionException) return

        val error = VkAuthErrorsUtils.getDetailedError(appContext, throwable)
        // API error code 1110 is shown as a custom error instead of the standard error view.
        val isAttemptsLimited = throwable.code == 1110

        // For example, an error with code 1110 shows only error.text through showCustomError,
        // while any other code passes the whole error object to showError. When the view is null,
        // neither branch shows anything.
        if (isAttemptsLimited) {
            e.show { view?.showCustomError(error.text) }
        } else {
            e.show { view?.showError(error) }
        }
    }
}
