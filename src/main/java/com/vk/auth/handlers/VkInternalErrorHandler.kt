/*
 * Turns five AuthException kinds into recovery flows: phone validation, additional sign-up,
 * restoring a deactivated account, the banned-user page and email entry. Except for phone
 * validation, each kind registers a single-use AuthCallback with AuthLib and then opens the
 * matching screen through a router built from the activity. The first outcome to arrive
 * unregisters the callback and calls onSuccess or onError. Any other error type is left to the
 * caller.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity

import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.superapp.api.exceptions.AuthException

import io.reactivex.rxjava3.core.Observable

class VkInternalErrorHandler(
    val activity: FragmentActivity,
    val authAction: (Observable<AuthResult>) -> Unit
) {

    /**
     * Built once for each handler from the activity, and every branch below opens its screen
     * through this router.
     */
    private val extraValidationRouter: VkExtraValidationRouter = AuthLibBridge.extraValidationRouterFactory(activity)
    /**
     * Built with the constructor's authAction, while each call below passes its own
     * customAuthAction, which defaults to that same action.
     */
    private val phoneValidationRequiredHandler = PhoneValidationRequiredHandler(activity, authAction)

    /**
     * Returns true if the error was handled here.
     */
    fun handleInternalError(
        error: Throwable,
        authMetaInfo: VkAuthMetaInfo,
        onSuccess: (AuthResult) -> Unit,
        onError: () -> Unit,
        customAuthAction: (Observable<AuthResult>) -> Unit = authAction
    ): Boolean {
        // Any Throwable that is not one of the five listed types reaches the else branch and
        // yields false.
        when (error) {
            is AuthException.PhoneValidationRequiredException -> {
                // This branch never calls onSuccess, and the UI opened below runs in addition to
                // this handler, not instead of it.
                phoneValidationRequiredHandler.onPhoneValidationRequired(error, authMetaInfo, onError, customAuthAction)
                val validatePhoneInfo = VkValidatePhoneInfo.fromAuthException(error)
                // A ConfirmPhone variant gets an offer dialog built from that info, and every
                // other variant goes straight to the phone validation manager.
                if (validatePhoneInfo is VkValidatePhoneInfo.ConfirmPhone) {
                    extraValidationRouter.openPhoneValidationOffer(
                        PhoneValidationContract.ValidationDialogMetaInfo.fromValidatePhoneInfo(validatePhoneInfo)
                    )
                } else {
                    AuthLibBridge.phoneValidationManager.verifyUserPhone(activity, validatePhoneInfo, true, true)
                }
            }

            is AuthException.NeedSignUpException -> {
                val data = VkAdditionalSignUpData(
                    signUpFields = error.signUpFields,
                    sid = error.sid,
                    signUpIncompleteFieldsModel = error.signUpIncompleteFieldsModel,
                    authMetaInfo = authMetaInfo,
                    isForceSignUp = error.isForceSignUp,
                    signUpAgreementInfoDto = SignUpAgreementInfo(
                        isRequired = error.isSignUpAgreementRequired,
                        isAccountExisting = error.isAccountExisting
                    )
                )
                // Each path removes this listener before forwarding, so later auth events cannot
                // reach these lambdas again.
                val authCallback = object : AuthCallback {
                    override fun onAdditionalSignUpError() {
                        AuthLib.removeAuthCallback(this)
                        onError()
                    }

                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        onSuccess(authResult)
                    }
                }
                // The callback is registered before the screen opens, so it is already listening
                // when that screen reports its result.
                AuthLib.addAuthCallback(authCallback)
                extraValidationRouter.openAdditionSignUp(data)
            }

            is AuthException.DeactivatedUserException -> {
                // Copies the access token and credentials from the exception, together with the
                // caller's meta info, for the passport screen.
                val data = VkPassportRouterInfo(
                    accessToken = error.accessToken,
                    credentials = error.authCredentials,
                    authMetaInfo = authMetaInfo,
                )
                val authCallback = object : AuthCallback {
                    override fun onRestoreDeactivatedUserError() {
                        AuthLib.removeAuthCallback(this)
                        onError()
                    }

                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        onSuccess(authResult)
                    }
                }
                AuthLib.addAuthCallback(authCallback)
                extraValidationRouter.openPassport(data)
            }

            is AuthException.BannedUserException -> {
                val banRouterInfo = VkBanRouterInfo(error.banInfo, authMetaInfo)
                // Here the error path is the restore-banned-user event, and onAuth still reports
                // success if that flow ends in a login.
                val authCallback = object : AuthCallback {
                    override fun onRestoreBannedUserError() {
                        AuthLib.removeAuthCallback(this)
                        onError()
                    }

                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        onSuccess(authResult)
                    }
                }
                AuthLib.addAuthCallback(authCallback)
                extraValidationRouter.openBannedUserPage(banRouterInfo)
            }

            is AuthException.EmailSignUpRequiredException -> {
                // The email ads acceptance comes from the shared sign-up model, so the screen
                // starts from the value stored there at this moment.
                val data = VkEmailRequiredData.fromException(
                    exception = error,
                    emailAdsAcceptance = AuthLibBridge.signUpModel.emailAdsAcceptance,
                    authMetaInfo = authMetaInfo
                )
                val authCallback = object : AuthCallback {
                    override fun onEmailSignUpError() {
                        AuthLib.removeAuthCallback(this)
                        onError()
                    }

                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        onSuccess(authResult)
                    }
                }
                AuthLib.addAuthCallback(authCallback)
                extraValidationRouter.openEnterEmail(data)
            }

            else -> return false
        }
        // All five handled branches reach this line, and any outcome arrives later through
        // onSuccess or onError.
        return true
    }

}
