/*
 * Runs the passkey check screen: it asks the server for passkey data for checkInfo.sid, hands that
 * data to PasskeySignInDelegate, and receives the outcome through the inner SignInCallback. A
 * credential string returned on success is turned into a passkey auth state and passed to doAuth.
 * Cancel, failure and auth errors switch the view to an error state chosen by
 * checkInfo.alternative. The alternative button, and the no-credentials case, route to phone
 * validation, restore, the password screen or the method selector. Funnel fields for the
 * existing-account screens are set once, when the presenter is built.
 */
package com.vk.auth.passkey

import android.app.Activity
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.passkey.PasskeySignInDelegate
import com.vk.passkey.api.PasskeySignInCallback
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.collectInfo
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi

internal class PasskeyCheckPresenter(
    private val checkInfo: PasskeyCheckInfo,
    private val activity: Activity
) : BaseAuthPresenter<PasskeyCheckContract.View>(), PasskeyCheckContract.Presenter {

    /**
     * The callback is an inner class, so it reads this presenter's checkInfo, view and routers
     * when the delegate reports back.
     */
    private val signInDelegate: PasskeySignInDelegate = PasskeySignInDelegate(SignInCallback())
    internal val validatePhoneRouter: ValidatePhoneRouter = ValidatePhoneRouter(appContext, authModel, signUpRouter)

    init {
        // Called from init so the screen fields are set before this presenter sends any funnel
        // event.
        trackExistingAccountFields()
    }

    override fun getAuthScreen(): AuthStatSender.Screen =
        AuthStatSender.Screen.UNKNOWN

    override fun onAlternativeClick() {
        // The when is exhaustive over PasskeyAlternative. PASSWORD and PASSWORD_ONLY both open the
        // password screen and differ only in hasAlternativeServices, true or false.
        when (checkInfo.alternative) {
            PasskeyAlternative.PHONE -> openValidatePhoneFlow()
            PasskeyAlternative.RESTORE -> openRestore()
            PasskeyAlternative.PASSWORD -> openFullscreenPasswordFirst()
            PasskeyAlternative.PASSWORD_ONLY -> openFullscreenPassword(hasAlternativeServices = false)
            PasskeyAlternative.METHOD_SELECTOR -> openMethodSelector()
        }
    }

    override fun onRetryAuth() {
        RegistrationFunnel.passkeyStartAgainTap()
        startSignInViaPasskey()
    }

    override fun showPasskeyAuthFail() {
        RegistrationFunnel.passkeyConfirmAuthFailed()

        // RESTORE yields OnlyPasskeyAuthAvailable, and every other alternative yields
        // AlternativeAuthAvailable, so the error shown matches what the alternative button offers.
        val error = when (checkInfo.alternative) {
            PasskeyAlternative.PHONE,
            PasskeyAlternative.PASSWORD,
            PasskeyAlternative.PASSWORD_ONLY,
            PasskeyAlternative.METHOD_SELECTOR -> PasskeyCheckContentState.Error.AlternativeAuthAvailable
            PasskeyAlternative.RESTORE -> PasskeyCheckContentState.Error.OnlyPasskeyAuthAvailable
        }
        view?.updateContent(error)
    }

    override fun startSignInViaPasskey() {
        RegistrationFunnel.passkeyVerification()
        view?.updateContent(PasskeyCheckContentState.StartFlow)
        // The begin request runs under progress. On success the native passkey sheet opens with
        // result.passkeyData. On an API error the fail state is shown first and then the error
        // itself. disposeOnDetach ends the request when the view detaches.
        superappApi.auth
                .passkeyBegin(checkInfo.sid)
                .withProgress()
                .subscribeWithApiErrorHandle({ result ->
                    RegistrationFunnel.passkeyNativeScreenOpened()
                    view?.updateContent(PasskeyCheckContentState.StartFlow)
                    signInDelegate.signInViaPasskey(activity, result.passkeyData)
                }, {
                    showPasskeyAuthFail()
                    it.show()
                })
            .disposeOnDetach()
    }

    private fun openValidatePhoneFlow() {
        RegistrationFunnel.onAvailableAuthWithoutPassword()
        val phone = checkInfo.login
        val args = ValidatePhoneHelper.ValidationInfo(
            sid = checkInfo.sid,
            phone = phone,
            isFilled = true,
            supportSmsRetriever = true,
            isExtendedFlow = false
        )
        val callback = ValidatePhoneHelper.ValidationCallback(
            onSidReceived = { info ->
                RegistrationFunnelsTracker.onSidReceived(info.sid)
            }
        )
        // onSidReceived passes each sid from validation to the funnel tracker. On success the auth
        // source is set to BY_PHONE before routing, so the next screen works with that source.
        ValidatePhoneHelper.validatePhone(args, callback)
                .withProgress()
                .subscribeWithApiErrorHandle({
                    // authMetaInfo is replaced with a copy that has only authSource changed; its
                    // other fields are kept.
                    signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                        authSource = SilentAuthSource.BY_PHONE
                    )
                    validatePhoneRouter.openValidatePhone(phone, it, true)
                }, { it.show() })
            .disposeOnDetach()
    }

    private fun openRestore() {
        authRouter.openRestore(RestoreReason.PasskeyIsUnavailable(checkInfo.login))
    }

    private fun openFullscreenPasswordFirst() {
        openFullscreenPassword(hasAlternativeServices = true)
    }

    /**
     * addToTop is passed as keepLastFragment. The alternative button keeps the default true, while
     * onNoCredentialsFail passes false.
     */
    private fun openFullscreenPassword(hasAlternativeServices: Boolean, addToTop: Boolean = true) {
        RegistrationFunnel.passkeyAuthPassword()
        authRouter.openFullscreenPassword(
            data = FullscreenPasswordData(
                checkInfo.login,
                isSignUp = true,
                sid = checkInfo.sid,
                hasAlternativeServices = hasAlternativeServices,
                canApplyNewPassword = false
            ),
            keepLastFragment = addToTop
        )
    }

    private fun openMethodSelector() {
        RegistrationFunnel.onVerificationSendAnotherWayTap()
        authRouter.openOTPMethodSelectorCheck(
            verificationScreenData = VerificationScreenData.Phone(
                phone = checkInfo.login,
                mask = VkPhoneFormatUtils.formatPhone(
                    context = appContext,
                    phone = checkInfo.login,
                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                ),
                sid = checkInfo.sid
            )
        )
    }

    inner class SignInCallback : PasskeySignInCallback {
        override fun onSuccess(result: String) {
            // The delegate's result string becomes the passkey data of an auth state keyed by the
            // same sid used for passkeyBegin.
            val authState = VkAuthState.forPasskey(checkInfo.sid)
                .setPasskeyData(result)
            // The BY_PASSKEY source goes only into this copy, which is passed to doAuth;
            // signUpData.authMetaInfo itself is not reassigned here.
            val authMetaInfo = signUpData.authMetaInfo.copy(
                authSource = SilentAuthSource.BY_PASSKEY
            )
            doAuth(authState, observer = object : PresenterAuthObserver() {
                // The error state is set before the base observer handles the error, so the view
                // shows the passkey fail state.
                override fun onError(e: Throwable) {
                    showPasskeyAuthFail()
                    super.onError(e)
                }
            }, authMetaInfo)
        }

        override fun onCancel() {
            showPasskeyAuthFail()
        }

        override fun onFail(e: Throwable) {
            showPasskeyAuthFail()
        }

        /**
         * With no stored credentials, most alternatives skip the retry screen and open at once.
         * Only RESTORE stays here with the OnlyPasskeyAuthAvailable error. The password branches
         * pass keepLastFragment false, unlike the alternative button.
         */
        override fun onNoCredentialsFail() {
            RegistrationFunnel.passkeyConfirmAuthFailed()
            when (checkInfo.alternative) {
                PasskeyAlternative.PHONE -> openValidatePhoneFlow()
                PasskeyAlternative.RESTORE -> view?.updateContent(
                    when (checkInfo.alternative) {
                        PasskeyAlternative.PHONE,
                        PasskeyAlternative.PASSWORD,
                        PasskeyAlternative.PASSWORD_ONLY,
                        PasskeyAlternative.METHOD_SELECTOR
                            -> PasskeyCheckContentState.Error.AlternativeAuthAvailable
                        PasskeyAlternative.RESTORE
                            -> PasskeyCheckContentState.Error.OnlyPasskeyAuthAvailable
                    }
                )
                PasskeyAlternative.PASSWORD -> {
                    RegistrationFunnel.passkeyAuthPassword()
                    authRouter.openFullscreenPassword(
                        data = FullscreenPasswordData(
                            checkInfo.login,
                            isSignUp = true,
                            sid = checkInfo.sid,
                            hasAlternativeServices = true,
                            canApplyNewPassword = false
                        ),
                        keepLastFragment = false
                    )
                }
                PasskeyAlternative.PASSWORD_ONLY -> {
                    openFullscreenPassword(hasAlternativeServices = false, addToTop = false)
                }
                PasskeyAlternative.METHOD_SELECTOR -> openMethodSelector()
            }
        }
    }

    private companion object {
        // Marks the existing-account registration screens as reached through the passkey flow
        fun trackExistingAccountFields() {
            // The value lambda is collected by collectInfo. A null result returns early, and then
            // neither screen gets fields.
            val fields = (
                listOf(TrackingElement.Registration.VALIDATION_FACTOR_FLOW to { "passkey" })
            ).collectInfo() ?: return
            // The same fields are set on both existing-account screens, with and without password.
            RegistrationFunnelsTracker.setScreenFields(
                screen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
                fields = fields
            )
            RegistrationFunnelsTracker.setScreenFields(
                screen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT,
                fields = fields
            )
        }
    }
}
