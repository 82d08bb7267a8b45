/*
 * Resumes authentication after the server reports that phone validation is required. The method
 * only registers a one-shot AuthCallback with AuthLib, and that callback turns the validation
 * outcome into an auth Observable. The outcome is either a fresh auth by sid and hash, a
 * silent-token auth using data carried by the exception, or a retry that skips the phone
 * validation step. Any other error goes to the caller's onError.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable

internal class PhoneValidationRequiredHandler(
    private val activity: FragmentActivity,
    private val authAction: (Observable<AuthResult>) -> Unit,
) {

    fun onPhoneValidationRequired(
        exception: AuthException.PhoneValidationRequiredException,
        authMetaInfo: VkAuthMetaInfo,
        onError: () -> Unit,
        customAuthAction: (Observable<AuthResult>) -> Unit = authAction,
    ) {
        val context = activity.applicationContext
        val authState = exception.authState
        val specialAuthInfo = exception.optional
        val authCallback = object : AuthCallback {
            override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
                // Unregistering first makes the callback handle exactly one outcome, whichever
                // callback method fires.
                AuthLib.removeAuthCallback(this)
                val authAction = when (result) {
                    is VkPhoneValidationCompleteResult.Internal -> {
                        VkAuthState.forPhoneActivationSid(result.sid, result.hash).also {
                            // Carries over steps already skipped in the failed attempt, so the new
                            // sid-based state does not repeat them.
                            it.skippedSilentTokenSteps.addAll(authState.skippedSilentTokenSteps)
                        }.let {
                            AuthHelper.auth(context, it, authMetaInfo)
                        }
                    }
                    is VkPhoneValidationCompleteResult.Public -> {
                        // Public completion needs the silent-token data from the exception;
                        // without it, no auth is started.
                        if (specialAuthInfo == null) return
                        val authResult = SilentAuthInfoUtils.createSilentAuthInfo(
                            silentToken = specialAuthInfo.silentToken,
                            silentTokenUuid = specialAuthInfo.silentTokenUuid,
                            silentTokenTimeout = specialAuthInfo.silentTokenTtl,
                            externalOauthService = authMetaInfo.externalOauthService,
                        )
                        AuthHelper.auth(context, authState, authResult, authMetaInfo)
                    }
                    else -> return
                }
                // Reached only by the Internal and Public branches, since every other path returns
                // earlier.
                customAuthAction.invoke(authAction)
            }

            override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
                AuthLib.removeAuthCallback(this)
                // Retries only when silent-token data exists and the user chose LATER or UNLINK;
                // any other reason, or missing data, calls onError.
                if (specialAuthInfo != null
                    && (reason == VkPhoneValidationErrorReason.LATER || reason == VkPhoneValidationErrorReason.UNLINK)
                ) {
                    // Retry silent auth without the phone validation step
                    authState.addSkippedStep(VkCheckSilentTokenStep.PHONE_VALIDATION)
                    val authResult = SilentAuthInfoUtils.createSilentAuthInfo(
                        silentToken = specialAuthInfo.silentToken,
                        silentTokenUuid = specialAuthInfo.silentTokenUuid,
                        silentTokenTimeout = specialAuthInfo.silentTokenTtl,
                        externalOauthService = authMetaInfo.externalOauthService,
                    )
                    AuthHelper.auth(context, authState, authResult, authMetaInfo).let(customAuthAction)
                } else {
                    onError()
                }
            }
        }
        // Nothing further happens until AuthLib delivers a validation outcome to this callback.
        AuthLib.addAuthCallback(authCallback)
    }
}
