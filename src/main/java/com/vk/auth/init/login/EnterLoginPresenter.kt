/*
 * Drives the login-entry screen: it checks the typed login with the account-validation API, then
 * routes to a passkey, password, OTP, libverify, phone-validation or registration screen depending
 * on the response. Saved credentials arrive either as an activity result under
 * REQUEST_SMART_LOCK_CRED or through onCredentialsReceived. Both paths fill the login, store the
 * password in signUpData, set credentialsUsed and call onLoginClicked. The login setter clears
 * credentialsUsed, so the flag holds only until the login is changed again. Each request
 * subscription is added to onDetachDisposables, and attachView opens the credentials selector at
 * most once per presenter instance.
 */
package com.vk.auth.init.login

import android.app.Activity
import android.content.Intent
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.otp.method_selector.data.AdditionalVerificationMethods
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse.ValidateAccountFlow
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures

/**
 * credentialsLoader may be null. In that case no credentials selector is shown, and a credentials
 * activity result never yields credentials.
 */
internal open class EnterLoginPresenter(
    private val credentialsLoader: VkCredentialsManager.Loader?
) : BaseAuthPresenter<EnterLoginContract.View>(), EnterLoginContract.Presenter {

    companion object {
        /**
         * A shared request code: it is passed to showCredentialsSelector in attachView and matched
         * in onActivityResult to recognise the credentials result.
         */
        private const val REQUEST_SMART_LOCK_CRED = 16843
    }

    /**
     * True while the current login came from saved credentials. It is sent to validateAccount as
     * userEnteredCredentials and is cleared by every write to login.
     */
    private var credentialsUsed: Boolean = false
    /**
     * Built once from the base-class appContext, authModel and signUpRouter. It is used only after
     * a successful phone validation in startPhoneValidation.
     */
    private val validatePhoneRouter: ValidatePhoneRouter = ValidatePhoneRouter(appContext, authModel, signUpRouter)
    /**
     * Guards attachView so the selector is requested only once per presenter, even if the view
     * detaches and attaches again.
     */
    private var credentialsSelectorShown = false

    override var login: String = ""
        set(value) {
            field = value
            // Every write resets credentialsUsed and hides the incorrect-login error, so an edited
            // login is no longer treated as coming from saved credentials.
            if (credentialsUsed) {
                credentialsUsed = false
            }
            view?.hideIncorrectLogin()
        }

    override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.LOGIN

    override fun isTestAnonToggleEnabled(): Boolean {
        return SakFeatures.Type.FEATURE_TEST_ANONYMOUS_TOGGLE.hasFeatureEnabled()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Consumes only the credentials request code; any other code is passed to the base class.
        if (requestCode == REQUEST_SMART_LOCK_CRED) {
            // A cancelled result or a missing Intent counts as a refusal: the cancel event is
            // logged and the keyboard is shown only when there are no OAuth buttons. An OK result
            // whose extraction gives null, or a null loader, leads to nothing further.
            val credentials: VkAuthCredentials? = if (resultCode == Activity.RESULT_OK && data != null) {
                credentialsLoader?.extractCredentialsFromActivityResult(data)
            } else {
                RegistrationFunnel.onSmartLockUseCanceled()
                if (oauthDelegate.availableOauthServices.isEmpty()) view?.showLoginKeyboard()
                null
            }
            if (credentials != null) {
                RegistrationFunnel.onSmartLockUseAgreed()
                view?.setLogin(credentials.username)
                signUpData.forcedPassword = credentials.password
                // The flag is set after setLogin so that, if setLogin writes back to login, the
                // setter's reset happens first and the flag still reaches onLoginClicked.
                credentialsUsed = true
                onLoginClicked()
            }
            // Returns true whether or not credentials were found, marking this request code as
            // handled.
            return true
        }
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLoginClicked() {
        RegistrationFunnel.onAuthStart()

        // This trimmed copy shadows the property for the rest of the method. A login of only
        // spaces becomes empty and stops here without any request.
        val login = login.trim()
        if (login.isEmpty()) {
            view?.showLoginEmptyError()
            return
        }

        // trustedHash and supportedVerificationMethods depend on feature toggles, and
        // trustedHashProvider is read only when its toggle is on.
        val validateAccountObservable =
            superappApi.auth.validateAccount(
                username = login,
                userEnteredCredentials = credentialsUsed,
                canUsePasskey = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware(),
                trustedHash = if (SakFeatures.Type.FEATURE_VKC_TGFLOW_SEND_TRUSTED_HASH.hasFeatureEnabled()) {
                    trustedHashProvider.get()
                } else {
                    null
                },
                supportedVerificationMethods = SakFeatures.Type.FEATURE_VKC_TGFLOW_SUPPORTED_WAYS.hasFeatureEnabled(),
            )
                .doOnNext { response ->
                    RegistrationFunnelsTracker.onSidReceived(response.sid)
                }

        // doOnNext reports the sid before the subscriber runs. The subscription is kept in
        // onDetachDisposables so it is disposed together with the view.
        onDetachDisposables.add(
            validateAccountObservable
                .let { it.withProgress() }
                .subscribeWithApiErrorHandle({ response ->
                    if (response.isPhone) {
                        // For a phone login, a non-null nextStep selects the method-selector flow;
                        // otherwise the flows list decides.
                        RegistrationFunnel.onInputPhone()

                        val sid = response.sid
                        val flows = response.flows
                        val nextStep = response.nextStep

                        if (nextStep != null) {
                            if (nextStep == null) {
                                VKCLogger.e("[PhoneValidationManager] null next_step for method selector flow")
                                return@subscribeWithApiErrorHandle
                            }
                            // Every method-selector screen needs the sid. A missing sid, a missing
                            // verification method or one that cannot be mapped is logged, and the
                            // response is dropped without showing any screen.
                            if (sid == null) {
                                VKCLogger.e("[PhoneValidationManager] null sid for method selector flow")
                                return@subscribeWithApiErrorHandle
                            }

                            val nextStepApiVerificationMethod = nextStep.verificationMethod
                            if (nextStepApiVerificationMethod == null) {
                                VKCLogger.e("[PhoneValidationManager] null verification method for method selector flow")
                                return@subscribeWithApiErrorHandle
                            }
                            // The mapped value is either a VerificationMethodTypes value, handled
                            // in the when below, or another type such as
                            // AdditionalVerificationMethods.LIBVERIFY, handled after it; a null
                            // result is treated like a missing method.
                            val verificationMethod = nextStepApiVerificationMethod.mapToDomain()

                            if (verificationMethod == null) {
                                VKCLogger.e("[PhoneValidationManager] null verification method for method selector flow")
                                return@subscribeWithApiErrorHandle
                            }

                            val nextStepExternalId = nextStep.externalId
                            val nextStepFactorsNumber = nextStep.factorsNumber
                            val hasAnotherVerificationMethods = nextStep.hasAnotherVerificationMethods

                            if (verificationMethod is VerificationMethodTypes) {
                                when (verificationMethod) {
                                    VerificationMethodTypes.PASSKEY -> {
                                        // When other methods exist, the passkey screen offers the
                                        // method selector as its fallback, otherwise account
                                        // restore. fromFlowType receives true only in the restore
                                        // case.
                                        authRouter.openPasskeyCheck(
                                            PasskeyCheckInfo(
                                                login,
                                                sid,
                                                if (hasAnotherVerificationMethods) {
                                                    PasskeyAlternative.METHOD_SELECTOR
                                                } else {
                                                    PasskeyAlternative.RESTORE
                                                },
                                                PasskeyWebAuthScreen.fromFlowType(!hasAnotherVerificationMethods),
                                            )
                                        )
                                    }

                                    VerificationMethodTypes.PASSWORD -> {
                                        // The raw login is passed here, not the formatted phone,
                                        // and password restore is offered only when other methods
                                        // exist.
                                        authRouter.openPasswordMethodSelectorCheck(
                                            FullscreenPasswordData(
                                                login = login,
                                                isLoginPhone = true,
                                                sid = sid,
                                                canRestorePassword = hasAnotherVerificationMethods,
                                                hasSuggestPassword = false
                                            )
                                        )
                                    }

                                    VerificationMethodTypes.SMS,
                                    VerificationMethodTypes.CALLRESET,
                                    VerificationMethodTypes.CODEGEN,
                                    VerificationMethodTypes.PUSH,
                                    VerificationMethodTypes.EMAIL,
                                    VerificationMethodTypes.RESERVE_CODE -> {
                                        // All code-based methods share one OTP screen. The chosen
                                        // method is passed as verificationMethodState, and the
                                        // mask is the login formatted in RUSSIAN_SPECIFIC mode.
                                        authRouter.openOTPMethodSelectorCheck(
                                            verificationScreenData = VerificationScreenData.Phone(
                                                phone = login,
                                                mask = VkPhoneFormatUtils.formatPhone(
                                                    appContext,
                                                    login,
                                                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                                ),
                                                sid = sid,
                                                canRestorePassword = hasAnotherVerificationMethods,
                                            ),
                                            verificationMethodState = verificationMethod,
                                        )
                                    }

                                    else -> Unit
                                }
                                // Returns after any VerificationMethodTypes value, so values
                                // without a branch leave the user on this screen.
                                return@subscribeWithApiErrorHandle
                            }

                            when (verificationMethod) {
                                AdditionalVerificationMethods.LIBVERIFY -> {
                                    // Libverify needs both the external id and the factors number
                                    // from nextStep; if either is missing, the response is dropped
                                    // with a log.
                                    if (nextStepExternalId == null) {
                                        VKCLogger.e("[PhoneValidationManager] null external_id for libverify in method selector flow")
                                        return@subscribeWithApiErrorHandle
                                    }
                                    if (nextStepFactorsNumber == null) {
                                        VKCLogger.e("[PhoneValidationManager] null service_code for libverify in method selector flow")
                                        return@subscribeWithApiErrorHandle
                                    }

                                    // The same sid serves as both the screen sid and the
                                    // verification sid.
                                    authRouter.openLibVerifyMethodSelectorCheck(
                                        LibverifyScreenData.fromApiResponse(
                                            screenData = VerificationScreenData.Phone(
                                                phone = login,
                                                mask = VkPhoneFormatUtils.formatPhone(
                                                    appContext,
                                                    login,
                                                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                                ),
                                                sid = sid,
                                                canRestorePassword = hasAnotherVerificationMethods,
                                            ),
                                            verificationSid = sid,
                                            libverifyExternalId = nextStepExternalId,
                                            factorsNumber = nextStepFactorsNumber,
                                        )
                                    )
                                }

                                else -> Unit
                            }

                            // Any other non-null method is ignored here, and the flows list is not
                            // consulted.
                            return@subscribeWithApiErrorHandle
                        }

                        when {
                            // A leading PASSKEY flow takes precedence, and the remaining flows
                            // choose the passkey fallback in openPasskeyFlow.
                            flows.firstOrNull() == ValidateAccountFlow.PASSKEY -> openPasskeyFlow(
                                login = login,
                                sid = sid,
                                flows = flows.drop(1),
                            )

                            flows == ValidateAccountFlow.NEED_REGISTRATION -> startPhoneRegistration(
                                login,
                                sid
                            )

                            // NEED_PASSWORD allows password restore, while
                            // NEED_PASSWORD_AND_VALIDATION below does not. Both show the phone
                            // formatted in RUSSIAN_SPECIFIC mode.
                            flows == ValidateAccountFlow.NEED_PASSWORD -> {
                                RegistrationFunnel.onAvailableAuthWithoutPassword()

                                authRouter.openFullscreenPassword(
                                    FullscreenPasswordData(
                                        login = VkPhoneFormatUtils.formatPhone(
                                            appContext,
                                            login,
                                            mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                        ),
                                        isLoginPhone = true,
                                        sid = sid,
                                        canRestorePassword = true,
                                        hasSuggestPassword = false,
                                    )
                                )
                            }

                            // Phone validation that can log in without a password; see
                            // startPhoneValidation.
                            flows == ValidateAccountFlow.NEED_VALIDATION -> startPhoneValidation(
                                login,
                                sid
                            )

                            // The phone when has no else branch, so a flows value that matches
                            // nothing shows no screen and no error.
                            flows == ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION -> authRouter.openFullscreenPassword(
                                FullscreenPasswordData(
                                    login = VkPhoneFormatUtils.formatPhone(
                                        appContext,
                                        login,
                                        mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                    ),
                                    isLoginPhone = true,
                                    sid = sid,
                                    canRestorePassword = false,
                                    hasSuggestPassword = false,
                                )
                            )
                        }
                    } else {
                        // Any non-phone login is treated as an email. The three password or
                        // validation flows all open the password screen without restore, and
                        // anything else is reported as an incorrect email.
                        RegistrationFunnel.onInputEmail()

                        val sid = response.sid
                        val flows = response.flows

                        when {
                            flows.firstOrNull() == ValidateAccountFlow.PASSKEY -> openPasskeyFlow(
                                login = login,
                                sid = sid,
                                flows = flows.drop(1),
                            )

                            flows == ValidateAccountFlow.NEED_PASSWORD
                                    || flows == ValidateAccountFlow.NEED_VALIDATION
                                    || flows == ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION -> authRouter.openFullscreenPassword(
                                FullscreenPasswordData(
                                    login = login,
                                    isLoginPhone = false,
                                    sid = response.sid,
                                    hasSuggestPassword = false,
                                    canRestorePassword = false,
                                )
                            )

                            else -> view?.showIncorrectEmail()
                        }
                    }
                }, {
                    // API errors are routed through EmailErrorAction, which is bound to this
                    // presenter so retries return here.
                    val loginErrorAction = EmailErrorAction(it.error, this@EnterLoginPresenter)
                    // Input-level errors go to ShowInputErrorHelper instead: a not-found code
                    // shows the incorrect-email error, and a passkey error opens the not-supported
                    // dialog.
                    it.show(loginErrorAction)
                }, ShowInputErrorHelper(
                    onCodeNotFound = { view?.showIncorrectEmail() },
                    onPasskeyAuthError = { showPasskeyNotSupported() }
                ))
        )
    }

    /**
     * Asks the user to confirm received credentials. Accepting repeats the fill-and-submit steps
     * of onActivityResult, and denying repeats its cancellation steps.
     */
    internal fun onCredentialsReceived(credentials: VkAuthCredentials) {
        try {
            view?.showUserConfirmCredentialDialog(
                { // onAccept
                    RegistrationFunnel.onSmartLockUseAgreed()
                    view?.setLogin(credentials.username)
                    signUpData.forcedPassword = credentials.password
                    credentialsUsed = true
                    onLoginClicked()
                },
                { // onDenied
                    RegistrationFunnel.onSmartLockUseCanceled()
                    if (oauthDelegate.availableOauthServices.isEmpty()) view?.showLoginKeyboard()
                }
            )
        } catch (ex: Throwable) {
            // Any failure while showing the dialog is logged and swallowed, leaving the login
            // unchanged.
            VKCLogger.e(ex)
        }
    }

    override fun onCreateEduProfileClicked() {}

    override fun onLogoClick() {
        // A null debugRouter, or a null oAuthManager below, turns the click into a no-op.
        AuthLibBridge.debugRouter?.go(appContext)
    }

    override fun onOauthClick(service: VkOAuthService) {
        AuthLibBridge.oAuthManager?.handleOAuthLogin(service, appContext, null)
    }

    override fun onSignUpClicked() {
        // The flow type and useFlowWithoutPassword are set before startRegistration so the
        // registration strategy starts with them.
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        signUpData.useFlowWithoutPassword = true
        signUpStrategy.startRegistration()
    }

    internal fun onValidatePhoneError(commonError: CommonApiError) {
        // Shows the error through IncorrectPhoneErrorAction, which receives this presenter and the
        // original error.
        commonError.show(IncorrectPhoneErrorAction(commonError.error, this, commonError))
    }

    /**
     * Phone login without a password: validation may log in automatically and skip the password,
     * and passkey support depends on device hardware.
     */
    private fun startPhoneValidation(login: String, sid: String?) {
        RegistrationFunnel.onAvailableAuthWithoutPassword()

        val canUsePasskey = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()

        val validationInfo =
            ValidatePhoneHelper.ValidationInfo(
                sid = sid,
                phone = login,
                autoLogin = true,
                canSkipPassword = true,
                isPasskeyAvailable = canUsePasskey,
            )
        // SidReceivedHandler reports every sid returned by validation to the funnel tracker.
        val callback = ValidatePhoneHelper.ValidationCallback(SidReceivedHandler)
        val validatePhoneObservable = ValidatePhoneHelper.validatePhone(validationInfo, callback)
        onDetachDisposables.add(
            validatePhoneObservable
                .let { it.withProgress() }
                .subscribeWithApiErrorHandle({ result ->
                    signUpData.authMetaInfo =
                        signUpData.authMetaInfo.copy(authSource = SilentAuthSource.BY_PHONE)
                    // authSource is set to BY_PHONE through copy, which keeps the rest of
                    // authMetaInfo, before the validate-phone screen opens.
                    validatePhoneRouter.openValidatePhone(login, result, true)
                }, { error ->
                    val action = ValidatePhoneErrorAction(this@EnterLoginPresenter, error)
                    // Errors go through ValidatePhoneErrorAction; input errors are mapped by the
                    // helper below, including the passkey dialog.
                    error.show(action)
                }, ShowInputErrorHelper(
                    onCodePhoneParamPhone = { view?.showIncorrectPhone() },
                    onCodeNotFound = { view?.showIncorrectEmail() },
                    onPasskeyAuthError = { showPasskeyNotSupported() }
                ))
        )
    }

    /**
     * Registration by phone: no auto-login, no skipping the password and no passkey. On success
     * the flow switches to registration without a password, and routing continues through
     * signUpStrategy.
     */
    private fun startPhoneRegistration(login: String, sid: String?) {
        val validationInfo =
            ValidatePhoneHelper.ValidationInfo(
                sid = sid,
                phone = login,
                autoLogin = false,
                canSkipPassword = false,
                isPasskeyAvailable = false,
            )
        val callback = ValidatePhoneHelper.ValidationCallback(SidReceivedHandler)
        val validatePhoneObservable = ValidatePhoneHelper.validatePhone(validationInfo, callback)
        onDetachDisposables.add(
            validatePhoneObservable
                .let { it.withProgress() }
                .subscribeWithApiErrorHandle({ result ->
                    RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
                    signUpData.useFlowWithoutPassword = true
                    val internalData =
                        ValidatePhoneHelper.OnPhoneEnteredInternalData(null, login, result)
                    ValidatePhoneHelper.routing(signUpStrategy, internalData)
                }, { error ->
                    val action =
                        ValidatePhoneErrorRetryAction(this@EnterLoginPresenter, error)
                    // Retries go through ValidatePhoneErrorRetryAction; unlike
                    // startPhoneValidation, no passkey error handler is set here.
                    error.show(action)
                }, ShowInputErrorHelper(
                    onCodePhoneParamPhone = { view?.showIncorrectPhone() },
                    onCodeNotFound = { view?.showIncorrectEmail() }
                ))
        )
    }

    override fun attachView(view: EnterLoginContract.View) {
        super.attachView(view)
        // The OAuth services are pushed to the view on every attach; the selector below runs only
        // once.
        view.setOAuthServices(oauthDelegate.availableOauthServices)
        this.view?.hideIncorrectLogin()
        if (!credentialsSelectorShown) {
            credentialsLoader?.showCredentialsSelector(
                requestCode = REQUEST_SMART_LOCK_CRED,
                credentialsSelectListener = CredentialsUseCallback(this),
                failListener = PasskeyUnsupportedCallback(this)
            )
            // The flag is set even when credentialsLoader is null, so a later attach does not try
            // again.
            credentialsSelectorShown = true
        }
    }

    /**
     * The restore reason uses the login property as it stands, untrimmed, not the trimmed copy
     * from onLoginClicked.
     */
    private fun showPasskeyNotSupported() {
        RegistrationFunnel.passkeyAlertKeysNotSupported()

        view?.showDialog(
            title = getString(R.string.vk_passkey_not_supported_on_device),
            message = getString(R.string.vk_passkey_try_another_device_or_restore),
            buttonAccept = getString(R.string.close),
            onAccept = { RegistrationFunnel.proceedDialogReturnAlertKeysNotSupported() },
            buttonUseAnother = getString(R.string.vk_passkey_restore_account),
            onUseAnother = {
                authRouter.openRestore(restoreReason = RestoreReason.PasskeyIsUnavailable(login))
            },
            dismissAfterAction = false,
        )
    }

    /**
     * flows holds what remains after the leading PASSKEY entry, and it decides which fallback the
     * passkey screen offers.
     */
    private fun openPasskeyFlow(
        login: String,
        sid: String?,
        flows: List<ValidateAccountFlow>,
    ) {
        // A null sid is logged and nothing opens.
        if (sid == null) {
            VKCLogger.e("[PhoneValidationManager] null sid for passkey flow")
            return
        }
        // For example, remaining flows equal to NEED_VALIDATION give PHONE. Any remainder that
        // matches none of the three gives RESTORE, the only case where fromFlowType receives true.
        val alternative = when {
            flows == ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION -> PasskeyAlternative.PASSWORD_ONLY
            flows == ValidateAccountFlow.NEED_VALIDATION -> PasskeyAlternative.PHONE
            flows == ValidateAccountFlow.NEED_PASSWORD -> PasskeyAlternative.PASSWORD
            else -> PasskeyAlternative.RESTORE
        }
        authRouter.openPasskeyCheck(
            PasskeyCheckInfo(
                login,
                sid,
                alternative,
                PasskeyWebAuthScreen.fromFlowType(alternative == PasskeyAlternative.RESTORE),
            )
        )
    }
}
