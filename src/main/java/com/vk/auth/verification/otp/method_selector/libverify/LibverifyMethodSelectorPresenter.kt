/*
 * Runs phone verification through a libverify controller on a method selector screen, then
 * confirms the phone with the auth API for the 2FA and passwordless flows. The controller is built
 * at construction from a provider. Phone permissions are requested when the view attaches, and
 * verification starts either from the permission dialog callbacks or from onResume when no request
 * is pending. An inner listener, registered in onResume and removed in onPause, switches the code
 * state between SMS and call reset, shows errors, and on completion calls confirmPhone. The
 * started, confirmed and awaitingCode flags tie these callbacks to user input and to cancellation
 * on destroy.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.LibverifyController
import com.vk.auth.main.LibverifyListener
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.permission.PermissionHelper
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.VKCLogger

/**
 * Adds libverify-specific code length, auto-continue and lifecycle handling to the base method
 * selector presenter, which gets its presenter info from the libverify screen data.
 */
class LibverifyMethodSelectorPresenter(
    verificationMethodState: VerificationMethodState?,
    savedState: Bundle?,
    validationSid: String,
    libverifyScreenData: LibverifyScreenData,
    activityStarter: (Intent, Int) -> Unit
) : BaseCheckMethodSelectorPresenter<LibverifyView>(
    verificationMethodState, savedState, validationSid, libverifyScreenData.presenterInfo, activityStarter
), LibverifyPresenter {

    private val phone = libverifyScreenData.phone
    /**
     * True while this presenter's own unit is counted in progressCount, so repeated
     * onProgress(true) calls add at most one.
     */
    private var progressShown = false
    private val externalId = libverifyScreenData.externalId
    /**
     * Set only in the passwordless flow; elsewhere it is null and displayed masks fall back to the
     * raw phone.
     */
    private val maskedPhone: String? =
        (libverifyScreenData.presenterInfo as? CheckPresenterInfo.PasswordLessAuth)?.verificationData?.maskedData
    /**
     * Keeps startVerification from running twice, for example from both onResume and a permission
     * callback.
     */
    private var started = false
    /**
     * Set on completion so that onDestroy does not cancel a verification that already finished.
     */
    private var confirmed = false
    /**
     * Cleared on every resume and set again by useCode, so wrong-code reports only surface after
     * the user has typed a code since the last resume.
     */
    private var awaitingCode = true

    /**
     * Construction throws IllegalStateException when no provider is set; the service name passed
     * in depends on the flow, through getAuthService.
     */
    private val libverifyController: LibverifyController =
        libverifyControllerProvider?.createLibverifyController(appContext, getAuthService())
            ?: throw IllegalStateException("There is no libverify controller provider! Please provide it in Superappkit.init or AuthLibBridge.init")

    private val requiredPermissions = authModel.libverifyInfo.getPermissionsToRequest(appContext)
    /**
     * While REQUESTED, onResume does not start verification and waits for the user's answer to the
     * dialog.
     */
    private var permissionsStatus = PermissionsStatus.UNKNOWN

    private val callback = LibverifyCallback()

    /**
     * Shows a dialog that cannot be cancelled; its button asks signUpStrategy for a new number in
     * the Auth and PasswordLessAuth flows and does nothing in the others.
     */
    private fun showErrorDialog(resId: Int) {
        view?.showDialog(
            getString(R.string.vk_auth_error),
            getString(resId),
            getString(R.string.vk_ok),
            {
                when (info) {
                    is CheckPresenterInfo.Auth -> signUpStrategy.onNeedNewNumber()
                    is CheckPresenterInfo.PasswordLessAuth -> signUpStrategy.onNeedNewNumber()
                    else -> Unit
                }
            },
            null,
            null,
            false
        )
    }

    /**
     * The when covers every presenter info subtype, so a new subtype needs a branch here;
     * MethodSelectorAuth shares the passwordless service.
     */
    private fun getAuthService(): String {
        val libverifyInfo = authModel.libverifyInfo
        return when (info) {
            is CheckPresenterInfo.Auth -> libverifyInfo.authService
            is CheckPresenterInfo.SignUp -> libverifyInfo.signUpService
            is CheckPresenterInfo.PasswordLessAuth -> libverifyInfo.passwordLessService
            is CheckPresenterInfo.Validation -> libverifyInfo.validationService
            is CheckPresenterInfo.MethodSelectorAuth -> libverifyInfo.passwordLessService
        }
    }

    // Starts libverify once; SIM data is sent only when the phone state permission is granted
    private fun startVerification() {
        if (started) return

        val disableSimDataSend = !PermissionHelper.allPermissionGranted(appContext, arrayOf(Manifest.permission.READ_PHONE_STATE))
        // Applied before onStart, so the controller already has the SIM setting when the session
        // begins.
        libverifyController.setDisableSimDataSend(appContext, disableSimDataSend)
        // A call reset state that the listener reported earlier is kept; any other state becomes
        // an SMS state with the controller's code length and the masked phone, or the raw phone
        // when no mask exists.
        codeState = if (codeState !is MethodSelectorCodeState.CallReset) {
            MethodSelectorCodeState.Sms(
                digitsCount = codeLength,
                phoneMask = maskedPhone ?: phone
            )
        } else {
            codeState
        }
        updateViewByState()
        view?.showCodeKeyboard()
        libverifyController.onStart(phone, externalId)

        started = true
    }

    override val codeLength: Int
        get() = libverifyController.codeLength

    /**
     * With a code length of 6, a six-character code continues on its own; a code length of 0 never
     * auto-continues.
     */
    override fun isAutoContinue(): Boolean =
        codeLength > 0 && code.length == codeLength

    override fun needShowKeyboard(): Boolean =
        PermissionHelper.allPermissionGranted(appContext, requiredPermissions)

    override fun onDestroy() {
        super.onDestroy()

        // Only a session that was started and not completed through onCompleted is cancelled.
        if (started && !confirmed) {
            libverifyController.onCancel()
        }
    }

    override fun onPause() {
        super.onPause()

        // No listener is set while paused, so events are not delivered to a paused view; onResume
        // registers the listener again.
        libverifyController.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        awaitingCode = false
        libverifyController.setListener(callback)
        // When the permission dialog is still open, its callback starts verification instead.
        if (permissionsStatus != PermissionsStatus.REQUESTED) {
            startVerification()
        }
    }

    override fun useCode(code: String) {
        super.useCode(code)
        awaitingCode = true
        try {
            // Codes that fail the controller's check are rejected locally with a wrong-code error
            // and never sent; exceptions from the controller are only logged.
            if (libverifyController.isValidSmsCode(code)) {
                libverifyController.onEnterSmsCode(code)
            } else {
                view?.showCustomError(getString(R.string.vk_auth_wrong_code), isErrorCodeError = true)
            }
        } catch (ex: Exception) {
            VKCLogger.e("Exception: $ex")
        }
    }

    override fun attachView(view: LibverifyView) {
        super.attachView(view)

        // Either answer starts verification, so a denial does not stop the flow.
        if (!PermissionHelper.allPermissionGranted(appContext, requiredPermissions)) {
            permissionsStatus = PermissionsStatus.REQUESTED
            view.showRequestPhonePermissionsDialog(
                requiredPermissions = requiredPermissions,
                onGranted = {
                    permissionsStatus = PermissionsStatus.GRANTED
                    startVerification()
                },
                onDenied = {
                    permissionsStatus = PermissionsStatus.DENIED
                    startVerification()
                }
            )
        } else {
            permissionsStatus = PermissionsStatus.GRANTED
        }
    }

    private fun confirmPhone(
        phone: String,
        sid: String,
        code: String? = null,
        sessionId: String,
        token: String,
        isCodeAutocomplete: Boolean
    ) {
        // Other flows go through throwExceptionInDebug and then return without sending a request.
        if (info !is CheckPresenterInfo.Auth && info !is CheckPresenterInfo.PasswordLessAuth) {
            IllegalStateException("This method should be used only for auth (2FA) and passwordless (1FA) flow").throwExceptionInDebug()
            return
        }

        // The passwordless flow confirms without a token and may skip the password; the 2FA auth
        // flow sends both flags as false.
        val isPasswordLessFlow = info is CheckPresenterInfo.PasswordLessAuth

            // Reports success and error stats, passes through checkSubCode and withProgress, and
            // the subscription is disposed together with the presenter.
            superappApi.auth.confirmPhone(
                phone, sid, code, sessionId, token, forceRemoveAccessToken = isPasswordLessFlow, canSkipPassword = isPasswordLessFlow, isCodeAutocomplete = isCodeAutocomplete
            )
                .doOnNext { statSender.onValidatePhoneConfirmSuccess(getAuthScreen()) }
                .doOnError { statSender.onValidatePhoneConfirmError(getAuthScreen(), it) }
                .checkSubCode()
                .withProgress()
                .subscribeWithApiErrorHandle(
                    onNext = {
                        verificationStat.onSuccessVerification()
                        when (info) {
                            is CheckPresenterInfo.PasswordLessAuth -> {
                                val passwordlessData = info.verificationData
                                // In the passwordless flow, success hands the response to
                                // signUpStrategy before the login is stored.
                                signUpStrategy.onPhoneConfirmedInternal(passwordlessData, it, authActionsDelegate)
                                signUpData.login = passwordlessData.login // store the identifier as a proto-login
                            }
                            is CheckPresenterInfo.Auth -> {
                                // The qualified phone refers to the presenter's field, because the
                                // phone parameter of confirmPhone shadows it.
                                authRouter.openPasswordMethodSelectorCheck(FullscreenPasswordData(this@LibverifyMethodSelectorPresenter.phone, needPasswordInsteadOfOAuth = true, sid = this@LibverifyMethodSelectorPresenter.sid, isSignUp = false, canLogin = true))
                            }
                            else -> Unit
                        }
                    },
                    onError = {
                        verificationStat.onConfirmError(it.error)
                        val handled = handleCommonErrors(it)
                        if (!handled) {
                            handleConfirmError(it)
                        }
                    }
                )
                .disposeOnDestroy()
    }

    private fun handleConfirmError(commonApiError: CommonApiError) {
        val error = commonApiError.error
        // Errors that are not API execution errors are dropped without being shown.
        if (error !is VKApiExecutionException) return
        when (error.code) {
            // Code 1110 shows the error with a RetryConfirmAction bound to this presenter; 3612
            // opens the account migration unavailable screen; any other code shows the error as it
            // is.
            1110 -> {
                commonApiError.show(RetryConfirmAction(this))
            }
            3612 -> signUpRouter.openAccountMigrationUnavailable()
            else -> commonApiError.show()
        }
    }

    /**
     * Receives controller events; it is registered only between onResume and onPause.
     */
    inner class LibverifyCallback : LibverifyListener {

        override fun onCallResetInfoUpdated(digitsCount: Int?, callerPhoneMask: String) {
            val oldCodeState = codeState
            if (digitsCount != null) {
                // The state is replaced only when it changes, so repeated identical updates
                // neither redraw nor resend stats: after CallReset with 4 digits, another 4 does
                // nothing, while 6 builds a new state.
                if (oldCodeState !is MethodSelectorCodeState.CallReset || oldCodeState.digitsCount != digitsCount) {
                    codeState = MethodSelectorCodeState.CallReset(
                        digitsCount = digitsCount,
                        phoneMask = callerPhoneMask ?: maskedPhone ?: phone
                    )
                    updateViewByState()
                    sendStatsByState()
                }
            } else {
                // A null digit count always switches back to an SMS state, even when the state is
                // already SMS.
                codeState = MethodSelectorCodeState.Sms(
                    digitsCount = codeLength,
                    phoneMask = maskedPhone ?: phone
                )
                updateViewByState()
                sendStatsByState()
            }
        }

        override fun onCommonError(errorDescription: String) {
            // A blank description falls back to the generic unknown-error text.
            view?.showErrorMessage(errorDescription.takeIf(String::isNotBlank) ?: getString(R.string.vk_auth_unknown_error))
        }

        override fun onCompleted(phone: String, sessionId: String, token: String) {
            // Set before confirmPhone, so onDestroy skips onCancel even while the confirm request
            // is still running.
            confirmed = true
            libverifyController.onConfirmed()
            confirmPhone(
                phone = phone,
                sid = sid,
                sessionId = sessionId,
                token = token,
                isCodeAutocomplete = isCodeAutocomplete
            )
        }

        override fun onIncorrectPhone() {
            showErrorDialog(R.string.vk_auth_sign_up_invalid_phone)
        }

        override fun onIncorrectSmsCode() {
            // Ignored when no code has been entered since the last resume.
            if (!awaitingCode) return

            verificationStat.onConfirmError()
            view?.showCustomError(getString(R.string.vk_auth_wrong_code), isErrorCodeError = true)
        }

        override fun onNetworkError() {
            view?.showErrorToast(getString(R.string.vk_auth_load_network_error))
        }

        override fun onNotification(sms: String) {
            // The SMS text is posted to the UI thread before the message processor handles it.
            ThreadUtils.runUiThread {
                messageProcessor.processMessage(sms)
            }
        }

        override fun onProgress(show: Boolean) {
            // Only changes of state touch progressCount, which keeps it balanced: true, true,
            // false adds one and then removes one.
            if (show != progressShown) {
                if (show) {
                    progressCount++
                } else {
                    progressCount--
                }
                progressShown = show
            }
        }

        override fun onRateLimitError() {
            view?.showErrorMessage(getString(R.string.vk_auth_too_much_tries))
        }

        override fun onUnsupportedPhone() {
            showErrorDialog(R.string.vk_auth_sign_up_invalid_phone_format)
        }
    }

    /**
     * Tracks the state of the phone permission request; only REQUESTED changes how onResume
     * behaves.
     */
    enum class PermissionsStatus {
        UNKNOWN, REQUESTED, GRANTED, DENIED
    }
}
