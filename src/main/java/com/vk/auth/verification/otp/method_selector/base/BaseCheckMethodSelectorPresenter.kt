/*
 * Drives the one-time-code screen where the user picks a verification method: it turns the chosen
 * method into a code state, asks the repository to send the code, and hands the entered code to
 * useCode. The codeState setter is the hub: each assignment redraws the view, reports statistics
 * and remembers the last non-loading state for error recovery. Codes reach the field by typing,
 * from the clipboard or from SMS. SMS text flows from the broadcast receiver through the consent
 * activity and onActivityResult into messageProcessor, whose detectedCode stream fills the field.
 * Subclasses supply the actual check by overriding useCode, and may change keyboard and
 * auto-continue behaviour.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.common.R
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.AuthStatSender
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.OtpVerificationStat
import com.vk.auth.verification.otp.method_selector.clipboard.OtpClipboardManager
import com.vk.auth.verification.otp.method_selector.code.OtpCodePatternsProvider
import com.vk.auth.verification.otp.method_selector.code.OtpMessageProcessor
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepository
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodGeneralState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsRequest
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.auth.verification.otp.method_selector.sms.OtpSmsMessageHandler
import com.vk.auth.verification.otp.method_selector.sms.OtpSmsReceiver
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * activityStarter launches an Intent with a request code. It is passed only to the SMS handler,
 * which uses it to open the consent screen; the result comes back through onActivityResult.
 */
abstract class BaseCheckMethodSelectorPresenter<V : CheckMethodSelectorContract.CheckView>(
    private val initialMethodState: VerificationMethodState?,
    savedState: Bundle?,
    protected val sid: String,
    protected val info: CheckPresenterInfo,
    activityStarter: (Intent, Int) -> Unit
) : BaseAuthPresenter<V>(), CheckMethodSelectorContract.CheckPresenter<V> {

    /**
     * Restored from savedState when present, otherwise Loading. The initializer writes the backing
     * field directly, so the setter's view update and stats do not run during construction.
     */
    protected var codeState: BaseCodeState = savedState.restoreCodeState()
        set(value) {
            field = value
            updateViewByState()
            sendStatsByState()
            // Recorded after the view and stats updates so closeOrRestore can fall back to it;
            // Loading is never stored. For example, Email, then Loading for an SMS send, then a
            // send error restores Email.
            if (value != MethodSelectorCodeState.Loading) lastNonLoadingCodeState = value
        }

    protected val repository: MethodSelectorRepository = MethodSelectorRepositoryImpl()

    val messageProcessor = OtpMessageProcessor(
        info = info,
        codePatternsProvider = OtpCodePatternsProvider(authModel)
    )

    protected val verificationStat = OtpVerificationStat(
        initialState = codeState,
        presenter = this,
        info = info
    )

    private val clipboardManager = OtpClipboardManager(appContext)
    /**
     * Seeded from the restored state, so a screen restored into Sms can return to it after a
     * failed resend; null when the screen starts in Loading.
     */
    private var lastNonLoadingCodeState: BaseCodeState? =
        if (codeState != MethodSelectorCodeState.Loading) codeState else null
    protected var isCodeAutocomplete = false

    protected var code = ""
        set(value) {
            field = value
            // Each change only refreshes the view, which locks or unlocks the continue button
            // depending on whether the text is blank; no stats are sent.
            updateViewByState()
        }

    /**
     * A value of zero or less turns auto-continue off in isAutoContinue.
     */
    protected open val codeLength: Int
        get() = codeState.digitsCount

    /**
     * Only these two info kinds carry verification data. For any other kind it stays null:
     * password handling does nothing, hasAnotherVerificationMethods falls back to true and the
     * passkey login falls back to orEmpty.
     */
    private val verificationData = when (info) {
        is CheckPresenterInfo.MethodSelectorAuth -> info.verificationData
        is CheckPresenterInfo.PasswordLessAuth -> info.verificationData
        else -> null
    }

    /**
     * The receiver hands the consent intent to smsMessageHandler. The lambda runs only after
     * construction, so smsMessageHandler, declared below, is already set when it is read.
     */
    private val smsReceiver = OtpSmsReceiver(appContext) {
        smsMessageHandler.startActivityForSmsRetrieve(consentIntent = it)
    }
    private val smsRetrieverClient = SmsRetriever.getClient(appContext)
    /**
     * A non-null message from the consent result goes to messageProcessor, which emits any code it
     * finds on detectedCode.
     */
    private val smsMessageHandler = OtpSmsMessageHandler(verificationStat, activityStarter) {
        if (it != null) messageProcessor.processMessage(message = it)
    }

    init {
        // Registered for the presenter's lifetime and unregistered in onDestroy.
        smsReceiver.register()

        messageProcessor
            .detectedCode
            .subscribe(::onNewCodeReceivedFromSms)
            .disposeOnDestroy()
    }

    override fun attachView(view: V) {
        super.attachView(view = view)
        view.createTitleController()

        sendStatsByState()
        // Runs on every attachView call, so re-attaching a view repeats the initial handling,
        // including sending a code again. Among general states only LOADING starts a request.
        if (initialMethodState is VerificationMethodTypes) {
            handleVerificationMethodType(verificationType = initialMethodState)
        } else if (initialMethodState is VerificationMethodGeneralState) {
            when (initialMethodState) {
                VerificationMethodGeneralState.LOADING -> loadVerificationMethods()
                else -> Unit
            }
        }

        view.showByCodeState(codeState = codeState)

        val hasAnotherVerificationMethods = verificationData?.hasAnotherVerificationMethods ?: true
        view.showConfirmAnotherWay(hasAnotherVerificationMethods)
        subscribeOnCodeChanges(view = view)
        if (needShowKeyboard()) {
            view.showCodeKeyboard()
        }
    }

    override fun getAuthScreen(): AuthStatSender.Screen =
        super<CheckMethodSelectorContract.CheckPresenter>.getAuthScreen()

    override fun onSuccessAuth(authResult: AuthResult) {
        verificationStat.onSuccessVerification()
        statSender.onAuthSuccess(authScreen = getAuthScreen())
    }

    /**
     * Returns whether the clipboard was used: only when the manager accepts the current clipboard
     * and the field is still blank. After the text goes to messageProcessor it is recorded as the
     * last copied clipboard.
     */
    override fun onClipboardProcess(): Boolean {
        val clipboardCode = clipboardManager.getCurrentClipboard()
        val willProcessCode = clipboardManager.isClipboardCouldBeProcessed(currentClipboard = clipboardCode) &&
            code.isBlank()

        if (willProcessCode && clipboardCode != null) {
            messageProcessor.processMessage(clipboardCode)
            clipboardManager.setLastCopiedClipboard(clipboard = clipboardCode)
        }

        return willProcessCode
    }

    override fun onContinueClick() {
        useCode(code)
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        handleVerificationMethodType(verificationType = type)
    }

    override fun onRestoreClicked() {
        val login = verificationData?.login
        val restoreReason = RestoreReason.ForgetPassword(
            login = login,
            sid = signUpData.signUpSid,
            navValue = RestoreNavValue.AUTH_SCREEN
        )
        authRouter.openRestore(restoreReason = restoreReason)
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putParcelable(BUNDLE_KEY_CODE_STATE, codeState)
    }

    /**
     * Only the SMS consent request code is consumed here; every other code goes to the base
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        if (smsMessageHandler.isSmsRetrieveRequestCode(requestCode)) {
            smsMessageHandler.handleActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    override fun onDestroy() {
        super.onDestroy()
        smsReceiver.unregister()
    }

    override fun onConfirmAnotherWayClick() {
        verificationStat.onConfirmAnotherWay()
        statSender.onClick(getAuthScreen(), AuthStatSender.Status.DEFAULT, AuthStatSender.Element.RESEND_CODE_BUTTON)
        view?.showMethodSelectorView()
    }

    override fun onAnotherPhoneClick(sid: String) {
        signUpRouter.openEnterPhone(sid)
    }

    /**
     * Same screen as the PASSWORD branch below, but login restore follows the argument. Nothing
     * opens when verificationData is null.
     */
    override fun onLoginByPasswordClicked(allowVerifyByPhone: Boolean) {
        verificationData?.let {
            val data = FullscreenPasswordData(
                login = it.login,
                allowBackAction = it is VerificationScreenData.Phone,
                sid = it.sid,
                isLoginRestoreAllowed = allowVerifyByPhone,
                useMethodSelectorFlow = it.useMethodSelectorFlow
            )
            authRouter.openPasswordMethodSelectorCheck(data)
        }
    }

    /**
     * Picks the method with the lowest priority value; for example, priorities 2 for SMS and 1 for
     * PUSH give PUSH. An empty list makes minBy throw inside map, which ends the stream with an
     * error instead of a value.
     */
    private fun loadVerificationMethods() {
        val verificationMethodType = repository
            .getVerificationMethodByTopPriority(
                request = EcosystemGetVerificationMethodsRequest(
                    sid = sid
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.verificationMethods
                    .minBy { verificationMethod -> verificationMethod.priority }
                    .type
            }
            .withProgress()
            .observeOn(AndroidSchedulers.mainThread())

        verificationMethodType
            .subscribeWithApiErrorHandle(
                onNext = {
                    handleVerificationMethodType(verificationType = it)
                },
                onError = ::onSendOtpError
            )
            .disposeOnDestroy()
    }

    /**
     * CODEGEN and RESERVE_CODE switch state at once without a request. SMS, EMAIL, CALLRESET and
     * PUSH show Loading first and set the final state in their success callbacks. PASSWORD and
     * PASSKEY navigate away without touching codeState, and other types do nothing.
     */
    private fun handleVerificationMethodType(verificationType: VerificationMethodTypes) {
        when (verificationType) {
            VerificationMethodTypes.CODEGEN -> {
                codeState = MethodSelectorCodeState.AppGenerator()
            }
            VerificationMethodTypes.RESERVE_CODE -> {
                codeState = MethodSelectorCodeState.Reserve()
            }
            VerificationMethodTypes.SMS -> {
                codeState = MethodSelectorCodeState.Loading
                // SMS User Consent starts before the send request, and its null sender lets a
                // message from any number be offered, so the incoming SMS is not missed.
                smsRetrieverClient.startSmsUserConsent(null)

                repository.sendOtpSms(
                    sid = sid
                ).subscribeSendOtp(::onSendOtpSmsSuccess)
            }
            VerificationMethodTypes.EMAIL -> {
                codeState = MethodSelectorCodeState.Loading

                repository.sendOtpEmail(
                    sid = sid
                ).subscribeSendOtp(::onSendOtpEmailSuccess)
            }
            VerificationMethodTypes.CALLRESET -> {
                codeState = MethodSelectorCodeState.Loading

                repository.sendOtpCallReset(
                    sid = sid
                ).subscribeSendOtp(::onSendOtpCallResetSuccess)
            }
            VerificationMethodTypes.PUSH -> {
                codeState = MethodSelectorCodeState.Loading

                repository.sendOtpPush(
                    sid = sid
                ).subscribeSendOtp(::onSendOtpPushSuccess)
            }
            VerificationMethodTypes.PASSWORD -> {
                verificationData?.let {
                    val data = FullscreenPasswordData(
                        login = it.login,
                        allowBackAction = it is VerificationScreenData.Phone,
                        sid = it.sid,
                        isLoginRestoreAllowed = true,
                        useMethodSelectorFlow = it.useMethodSelectorFlow
                    )
                    authRouter.openPasswordMethodSelectorCheck(data)
                }
            }
            VerificationMethodTypes.PASSKEY -> {
                authRouter.openPasskeyCheck(
                    PasskeyCheckInfo(
                        login = verificationData?.login.orEmpty(),
                        sid = sid,
                        alternative = PasskeyAlternative.METHOD_SELECTOR,
                        passkeyWebScreen = PasskeyWebAuthScreen.PASSKEY_OTP
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Also reached for clipboard codes, since both sources feed messageProcessor.
     * isCodeAutocomplete is set before code so the view refresh and any later useCode see it.
     */
    private fun onNewCodeReceivedFromSms(newCode: String) {
        isCodeAutocomplete = true
        code = newCode
        view?.setCode(newCode)
        // The direct call happens only when isAutoContinue is false. When it is true, useCode is
        // left to the code-change subscription, which calls it once the input holds a full-length
        // code.
        if (!isAutoContinue()) {
            useCode(code = newCode)
        }
    }

    protected open fun useCode(code: String) {
        verificationStat.onContinueClick()
    }

    protected open fun needShowKeyboard() = true

    /**
     * Example: in an Sms state with 6 digits, code 123456 continues unless the disabling feature
     * flag is on, while 12345 does not.
     */
    protected open fun isAutoContinue() =
        codeLength > 0 &&
            this.code.length == codeLength &&
            !SakFeatures.Type.FEATURE_CONTINUE_OTP_DISABLED.hasFeatureEnabled()

    /**
     * Moves to the main thread before the progress wrapper so the callbacks update the view there.
     * Every send shares onSendOtpError and is disposed when the presenter is destroyed.
     */
    private fun Observable<SendOtpResponse>.subscribeSendOtp(onSuccess: (SendOtpResponse) -> Unit) {
        observeOn(AndroidSchedulers.mainThread())
            .withProgress()
            .subscribeWithApiErrorHandle(
                onNext = onSuccess,
                onError = ::onSendOtpError
            )
            .disposeOnDestroy()
    }

    /**
     * IO errors and errors that are not VKApiExecutionException are shown by handleCommonErrors;
     * only VKApiExecutionException falls through to the modal dialog.
     */
    private fun onSendOtpError(e: CommonApiError) {
        if (!handleCommonErrors(e)) showExecutionError(e)
    }

    internal fun onSendOtpSmsSuccess(response: SendOtpResponse) {
        codeState = MethodSelectorCodeState.Sms(response.codeLength, response.info)
    }

    internal fun onSendOtpEmailSuccess(response: SendOtpResponse) {
        codeState = MethodSelectorCodeState.Email(response.codeLength, response.info)
    }

    internal fun onSendOtpCallResetSuccess(response: SendOtpResponse) {
        codeState = MethodSelectorCodeState.CallReset(response.codeLength, response.info)
    }

    internal fun onSendOtpPushSuccess(response: SendOtpResponse) {
        // Push keeps only the code length; no info text is passed.
        codeState = MethodSelectorCodeState.Push(response.codeLength)
    }

    private fun showExecutionError(e: CommonApiError) {
        val exception = e.error
        // Reached from onSendOtpError only after handleCommonErrors declined the error. Any type
        // other than VKApiExecutionException returns here without showing a message.
        if (exception !is VKApiExecutionException) return

        val errorDetails = VkAuthErrorsUtils.getDetailedError(appContext, exception)
        // The dialog cannot be cancelled, so its button is the only way out and runs
        // closeOrRestore. The screen therefore never stays stuck in Loading.
        view?.showDialog(
            getString(R.string.vk_auth_error),
            errorDetails.text,
            getString(R.string.vk_ok),
            ::closeOrRestore,
            null,
            null,
            false
        )
    }

    // Goes back to the last non-loading code state, or closes the screen if there was none
    private fun closeOrRestore() {
        val state = lastNonLoadingCodeState
        if (state == null) {
            view?.closeScreen()
        } else {
            codeState = state
        }
    }

    /**
     * Called from the codeState setter and on each attach, so every state change and every
     * re-attach is reported.
     */
    protected fun sendStatsByState() {
        verificationStat.onCodeStateUpdated(codeState)
    }

    protected fun updateViewByState() {
        // With no view attached these calls do nothing; attachView later shows the current state.
        view?.showByCodeState(codeState)
        if (code.isBlank()) {
            view?.lockContinueButton()
        } else {
            view?.unlockContinueButton()
        }
    }

    protected fun Throwable.throwExceptionInDebug() {
        VKCLogger.d(
            "Debug Exception in " +
                BaseCheckMethodSelectorPresenter::class.simpleName
        )
    }

    private companion object {
        private const val BUNDLE_KEY_CODE_STATE = "VkAuthLib_codeState"

        /**
         * A null bundle, a missing key or a value of another type all yield Loading. Android 13
         * and later use the typed getParcelable overload.
         */
        private fun Bundle?.restoreCodeState(): BaseCodeState {
            return if (this != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelable(BUNDLE_KEY_CODE_STATE, BaseCodeState::class.java)
                } else {
                    this.getParcelable(BUNDLE_KEY_CODE_STATE) as? BaseCodeState
                }
            } else {
                null
            } ?: MethodSelectorCodeState.Loading
        }
    }

    private fun subscribeOnCodeChanges(view: CheckMethodSelectorContract.CheckView) {
        // Local to one subscription, so the first-input stat fires once per attached view.
        var firstInput = true
        view
            .codeChangeEvents()
            .subscribe {
                code = it.text().toString()

                if (code.isNotEmpty() && firstInput) {
                    verificationStat.onInputCodeInteraction()
                    firstInput = false
                }

                // Any edit clears the error state shown for the code.
                view.hideErrorCodeState()

                // Typing the last digit submits the code without a tap on continue.
                if (isAutoContinue()) {
                    useCode(code)
                }
            }
            .disposeOnDetach()
    }

    // if returned VK api execution error - handle it by yourself
    internal fun handleCommonErrors(commonError: CommonApiError): Boolean {
        val exception = commonError.error

        // handle IO error
        val isIOException = VkAuthErrorsUtils.isIOError(exception)
        // IO errors are shown on the code screen as network errors and count as handled.
        if (isIOException) {
            commonError.show {
                view?.showCustomError(VkAuthErrorsUtils.getDetailedError(appContext, exception).text, isNetworkError = true)
            }
            return true
        }

        // handle API errors only for unknown error types (not VKApiExecutionException)
        return handleGeneralApiError(e = commonError)
    }

    // true if it was handled by common screen showError
    private fun handleGeneralApiError(e: CommonApiError): Boolean {
        val exception = e.error

        return if (exception is VKApiExecutionException) {
            false
        } else {
            val errorDetails = VkAuthErrorsUtils.getDetailedError(appContext, exception)
            // The fallback shows the screen's generic error with the details computed just above.
            e.show(fallbackMessageClickListener = { view?.showError(errorDetails) })

            return true
        }
    }
}
