/*
 * Rx observer for auth results whose onError sorts each failure by exception type and routes it to
 * one of many protected open hooks, all empty here, so subclasses override only the cases they
 * need. Before dispatch every error is turned into a CommonApiError, by commonApiErrorProvider
 * when set or a FallbackApiError otherwise, and that object is passed to the hooks that take one.
 * onNext and onComplete also do nothing.
 */
package com.vk.auth.base

import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException.BannedUserException
import com.vk.superapp.api.exceptions.AuthException.CancelByOwnerNeeded
import com.vk.superapp.api.exceptions.AuthException.DeactivatedUserException
import com.vk.superapp.api.exceptions.AuthException.DetailedAuthException
import com.vk.superapp.api.exceptions.AuthException.EmailSignUpRequiredException
import com.vk.superapp.api.exceptions.AuthException.ExchangeSilentTokenException
import com.vk.superapp.api.exceptions.AuthException.ExchangeTokenException
import com.vk.superapp.api.exceptions.AuthException.ExpiredAnonymousTokenException
import com.vk.superapp.api.exceptions.AuthException.IncorrectLoginDataException
import com.vk.superapp.api.exceptions.AuthException.InterruptAuthForUserChooseException
import com.vk.superapp.api.exceptions.AuthException.InvalidAnonymousTokenException
import com.vk.superapp.api.exceptions.AuthException.InvalidRequestException
import com.vk.superapp.api.exceptions.AuthException.NeedSignUpException
import com.vk.superapp.api.exceptions.AuthException.NeedValidationException
import com.vk.superapp.api.exceptions.AuthException.OAuthSpecificException
import com.vk.superapp.api.exceptions.AuthException.PhoneValidationRequiredException
import com.vk.superapp.api.exceptions.AuthException.TooManyAttemptsException
import com.vk.superapp.api.exceptions.AuthException.TooManyRequestsException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import io.reactivex.rxjava3.observers.DisposableObserver
import java.io.IOException

/**
 * showInputError is only stored here; onError does not use it.
 */
open class SimpleAuthObserver(
    val showInputError: InputApiErrorViewDelegate? = null
) : DisposableObserver<AuthResult>() {

    /**
     * Optional mapper from a Throwable to a CommonApiError; when null, onError falls back to
     * FallbackApiError. The setter only stores the value.
     */
    var commonApiErrorProvider: ((Throwable) -> CommonApiError)? = null
        set(value) {
            field = value
        }

    /**
     * Does nothing with the result; open, so a subclass may handle success.
     */
    override fun onNext(authResult: AuthResult) {

    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        // Built for every error, even for branches whose hook ignores it, such as
        // BannedUserException.
        val commonError = commonApiErrorProvider?.invoke(e) ?: FallbackApiError(e)
        // Branches are tested top to bottom and the first match wins, so an exception that is also
        // an instance of a later listed type goes to the earlier hook; DetailedAuthException is
        // checked after all the specific types.
        when (e) {
            is BannedUserException -> onBan(e.banInfo)
            is NeedValidationException -> onNeedValidation(e.authAnswer, e.authState)
            is IncorrectLoginDataException -> onIncorrectLoginData(e.authState, e.authAnswer, commonError)
            is InvalidRequestException -> onInvalidRequest(e.authState, e.authAnswer, commonError)
            is ExchangeTokenException -> onInvalidExchangeToken(e.authAnswer, commonError)
            is NeedSignUpException -> onNeedSignUp(VkAdditionalSignUpData.fromException(e))
            is DeactivatedUserException -> onUserDeactivated(e.accessToken, e.authCredentials)
            is ExchangeSilentTokenException -> {
                // A silent-token exchange that failed because of an IOException is treated as a
                // network error; any other cause, including none, goes to
                // onExchangeSilentTokenError with the exception message.
                when (e.cause) {
                    is IOException -> onNetworkError(e, commonError)
                    else -> onExchangeSilentTokenError(e.message, commonError)
                }
            }
            is PhoneValidationRequiredException -> onPhoneValidationRequired(e)
            is EmailSignUpRequiredException -> onEmailSignUpRequired(e)
            is InvalidAnonymousTokenException -> onInvalidAnonymousToken(e)
            is ExpiredAnonymousTokenException -> onExpiredAnonymousToken(e)
            is InterruptAuthForUserChooseException -> Unit
            is TooManyRequestsException -> onTooManyRequest(e.authAnswer, commonError)
            is TooManyAttemptsException -> onTooManyAttempts(e.authAnswer)
            is CancelByOwnerNeeded -> onCancelByOwnerNeeded(e.authAnswer)
            is OAuthSpecificException -> onOAuthSpecificError(e)
            is DetailedAuthException -> commonError.show()
            else -> {
                // Any throwable not matched above, including plain runtime errors, is reported as
                // a network error.
                onNetworkError(e, commonError)
            }
        }
    }

    /**
     * All hooks below are empty defaults; a case is dropped silently unless a subclass overrides
     * its hook.
     */
    protected open fun onNeedValidation(answer: AuthAnswer, authState: VkAuthState) {

    }

    protected open fun onIncorrectLoginData(
        authState: VkAuthState,
        answer: AuthAnswer,
        commonError: CommonApiError
    ) {

    }

    protected open fun onInvalidRequest(
        authState: VkAuthState,
        answer: AuthAnswer,
        commonError: CommonApiError
    ) {

    }

    protected open fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) {

    }

    protected open fun onNeedSignUp(info: VkAdditionalSignUpData) {

    }

    /**
     * accessToken comes straight from DeactivatedUserException; authCredentials may be null.
     */
    protected open fun onUserDeactivated(accessToken: String, authCredentials: VkAuthCredentials?) {

    }

    protected open fun onExchangeSilentTokenError(message: String?, commonError: CommonApiError) {

    }

    protected open fun onPhoneValidationRequired(exception: PhoneValidationRequiredException) {

    }

    protected open fun onEmailSignUpRequired(exception: EmailSignUpRequiredException) {

    }

    protected open fun onInvalidAnonymousToken(e: Throwable) {

    }

    protected open fun onExpiredAnonymousToken(e: Throwable) {

    }

    protected open fun onTooManyRequest(answer: AuthAnswer, commonError: CommonApiError) {

    }

    protected open fun onTooManyAttempts(authAnswer: AuthAnswer) {

    }

    protected open fun onBan(banInfo: BanInfo) {
    }

    protected open fun onCancelByOwnerNeeded(authAnswer: AuthAnswer) {

    }

    /**
     * Receives both IOException-caused silent-token failures and every unmatched throwable, so e
     * need not be an IOException.
     */
    protected open fun onNetworkError(e: Throwable, commonError: CommonApiError) {

    }

    protected open fun onOAuthSpecificError(error: OAuthSpecificException) {

    }

}
