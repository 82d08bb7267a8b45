/*
 * Reacts to an auth answer that asks for extra validation by dispatching on its validation type.
 * Most types cancel any dialogs and open a dedicated screen directly. SMS and CALL_RESET instead
 * produce a factory of the initial code state, which starts a phone validation request. That
 * request's result is turned into a code state and routed either to a passkey check or to the base
 * code-check screen. A flood error falls back to the base check using the factory's state, and
 * other errors go to showVkError. The subscription is added to the caller's CompositeDisposable,
 * so disposing it cancels a pending request.
 */
package com.vk.auth.handlers

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.CodeStateUtils
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.states.CodeState
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.ValidationType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The optional callbacks are invoked with ?.invoke, so passing null silently skips dialog
 * cancelling or error display.
 */
class NeedValidationHandler(
    private val context: Context,
    private val authMetaInfo: VkAuthMetaInfo,
    private val showVkError: ((VkAuthErrorsUtils.VkError) -> Unit)? = null,
    private val cancelDialogs: (() -> Unit)? = null,
    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate?
) : CommonApiErrorHandler {

    /**
     * The router and strategy are read from AuthLib.authConfig once, when the handler is
     * constructed.
     */
    private val signUpRouter: SignUpRouter = AuthLib.authConfig.router
    private val signUpStrategy: SignUpStrategy = AuthLib.authConfig.strategy

    /**
     * Dialogs are cancelled before routing. The code state is derived from the validation result
     * together with a freshly built default from codeState().
     */
    private fun validatePhoneResultConsumer(
        authState: VkAuthState,
        phoneMask: String,
        validateSid: String,
        codeState: () -> CodeState,
        useLoginForVkAuth: Boolean
    ) = Consumer<VkAuthValidatePhoneResult> { validatePhoneResult ->
        cancelDialogs?.invoke()

        val codeStateValue = CodeStateUtils.getCodeStateFromValidatePhone(
            validatePhoneResult,
            codeState()
        )

        // Exactly one side of the pair is non-null. A Passkey state yields PasskeyCheckInfo and no
        // base data, and any other state yields the reverse, so routing can tell which screen to
        // open.
        val (passkeyCheckInfo, openBaseCheckData) = if (codeStateValue is CodeState.Passkey) {
            val alternative = PasskeyAlternative.forSdkFlow(codeStateValue.isUniqueFactor)
            val screen = PasskeyWebAuthScreen.fromFlowType(codeStateValue.isUniqueFactor)
            PasskeyCheckInfo(phoneMask, validateSid, alternative, screen) to null
        } else {
            null to ValidatePhoneHelper.OpenBaseCheckData(
                authState,
                phoneMask,
                validateSid,
                codeStateValue,
                useLoginForVkAuth,
                validatePhoneResult.deviceName.orEmpty()
            )
        }

        ValidatePhoneHelper.routing(signUpRouter, passkeyCheckInfo, openBaseCheckData)
    }

    private fun validatePhoneErrorConsumer(
        authState: VkAuthState,
        phoneMask: String,
        validateSid: String,
        codeState: () -> CodeState,
        useLoginForVkAuth: Boolean
    ) = Consumer<Throwable> { e ->
        if (e is VKApiExecutionException && e.isFloodError()) {
            cancelDialogs?.invoke()
            signUpRouter.openBaseCheck(
                authState = authState,
                phoneMask = phoneMask,
                validationSid = validateSid,
                initialCodeState = codeState(),
                useLoginInRestore = useLoginForVkAuth
            )
        } else {
            // Any other failure is turned into a detailed error. If showVkError is null, the
            // failure is dropped.
            showVkError?.invoke(VkAuthErrorsUtils.getDetailedError(context, e))
        }
    }

    fun handleNeedValidationError(
        answer: AuthAnswer,
        authState: VkAuthState,
        disposable: CompositeDisposable
    ) {
        // The SMS and CALL_RESET branches return lambdas, so System.currentTimeMillis() is read
        // when a consumer invokes them, after the validation request completes. Every other branch
        // acts at once and returns null.
        val codeState: (() -> CodeState)? = when (answer.validationType) {
            ValidationType.SMS -> {
                {
                    CodeState.SmsWait(
                        time = System.currentTimeMillis(),
                        delay = CodeState.DEFAULT_DELAY
                    )
                }
            }
            // PUSH takes its code length from the answer.
            ValidationType.PUSH -> {
                cancelDialogs?.invoke()
                signUpRouter.openBaseCheck(
                    authState = authState,
                    phoneMask = answer.phoneMask,
                    validationSid = answer.validationSid,
                    initialCodeState = CodeState.PushWait(
                        time = System.currentTimeMillis(),
                        codeLength = answer.codeLength
                    ),
                    useLoginInRestore = answer.useLoginInRestore,
                    deviceName = answer.deviceName.orEmpty()
                )
                null
            }
            ValidationType.EMAIL -> {
                cancelDialogs?.invoke()
                signUpRouter.openBaseCheck(
                    authState = authState,
                    phoneMask = answer.phoneMask,
                    validationSid = answer.validationSid,
                    initialCodeState = CodeStateUtils.getCodeStateFromAuthAnswer(answer),
                    useLoginInRestore = answer.useLoginInRestore,
                    deviceName = answer.deviceName.orEmpty()
                )
                null
            }
            // APP uses a fixed code length of 6 instead of the answer's codeLength.
            ValidationType.APP -> {
                cancelDialogs?.invoke()
                signUpRouter.openBaseCheck(
                    authState = authState,
                    phoneMask = answer.phoneMask,
                    validationSid = answer.validationSid,
                    initialCodeState = CodeState.AppWait(
                        time = System.currentTimeMillis(),
                        codeLength = 6
                    ),
                    useLoginInRestore = answer.useLoginInRestore,
                    deviceName = answer.deviceName.orEmpty()
                )
                null
            }
            ValidationType.CALL_RESET -> {
                {
                    CodeState.CallResetWait(
                        time = System.currentTimeMillis(),
                        delay = CodeState.DEFAULT_DELAY
                    )
                }
            }
            // This branch opens the libverify screen only when the auth state carries a username;
            // otherwise nothing happens. Unlike the other branches, it does not cancel dialogs.
            ValidationType.LIBVERIFY -> {
                authState.authCredentials?.username?.let { username ->
                    LibverifyScreenData.Auth(
                        login = username,
                        sid = answer.validationSid,
                        externalId = answer.validationExternalId,
                        authState = authState,
                        maskedPhone = answer.phoneMask
                    ).let { signUpRouter.openLibVerifyCheck(it) }
                }
                null
            }
            ValidationType.PHONE -> {
                cancelDialogs?.invoke()
                signUpRouter.openEnterPhone(authState, answer.validationSid)
                null
            }
            ValidationType.URL -> {
                cancelDialogs?.invoke()
                signUpRouter.openUrlCheck(authState, answer.redirectUrl)
                null
            }
            ValidationType.PHONE_OAUTH -> {
                cancelDialogs?.invoke()
                // A missing validation sid is passed as an empty string.
                signUpStrategy.onNeedOAuthPhoneValidation(answer.validationSid.orEmpty(), authMetaInfo)
                null
            }
            ValidationType.PHONE_OAUTH_CONFIRMATION -> {
                cancelDialogs?.invoke()
                signUpRouter.openOAuthPhoneConfirmation(answer.phoneMask, answer.validationSid)
                null
            }
            else -> null
        }
        // Only SMS and CALL_RESET reach this point. The request carries the libverify flag from
        // the sign-up model and a hardware passkey check. Its start and stop callbacks report to
        // the auth stat sender.
        codeState?.let {
            ValidatePhoneHelper.validatePhone(
                validationInfo = ValidatePhoneHelper.ValidationInfo(
                    sid = answer.validationSid,
                    useLibverify = AuthLibBridge.signUpModel.libverifyInfo.useLibverify,
                    showNotifications = true,
                    canUseCall = true,
                    isPasskeyAvailable = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
                ),
                validationCallback = ValidatePhoneHelper.ValidationCallback(
                    startCallback = ValidatePhoneSuccessAction(sender = AuthLibBridge.authStatSender),
                    stopCallback = ValidatePhoneErrorAction(sender = AuthLibBridge.authStatSender)
                )
            ).subscribe(
                validatePhoneResultConsumer(
                    authState,
                    answer.phoneMask,
                    answer.validationSid.orEmpty(),
                    codeState,
                    answer.useLoginInRestore
                ),
                validatePhoneErrorConsumer(
                    authState,
                    answer.phoneMask,
                    answer.validationSid.orEmpty(),
                    codeState,
                    answer.useLoginInRestore
                )
            ).addTo(disposable)
        }
    }

    companion object
}
