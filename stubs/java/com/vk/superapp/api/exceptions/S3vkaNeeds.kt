// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.exceptions): called members only (auth screens part).
package com.vk.superapp.api.exceptions

import androidx.annotation.StringRes
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** Why a sign-in request did not give a token. */
sealed class AuthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** An error whose text the server gave for the user. */
    open class DetailedAuthException(message: String? = null, cause: Throwable? = null) : AuthException(message, cause)

    class UnknownException : AuthException()

    class BannedUserException(val banInfo: BanInfo) : AuthException()

    class NeedValidationException(val authState: VkAuthState, val authAnswer: AuthAnswer) : AuthException()

    class IncorrectLoginDataException(val authState: VkAuthState, val authAnswer: AuthAnswer) : DetailedAuthException()

    class InvalidRequestException(val authState: VkAuthState, val authAnswer: AuthAnswer) : DetailedAuthException()

    class ExchangeTokenException(val authAnswer: AuthAnswer) : DetailedAuthException()

    class TooManyRequestsException(val authAnswer: AuthAnswer) : DetailedAuthException()

    class TooManyAttemptsException(val authAnswer: AuthAnswer) : DetailedAuthException()

    class CancelByOwnerNeeded(val authAnswer: AuthAnswer) : DetailedAuthException()

    class NeedSignUpException(
        val sid: String,
        val signUpFields: List<SignUpField>,
        val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel? = null,
        val isForceSignUp: Boolean = false,
        val isSignUpAgreementRequired: Boolean = false,
        val isAccountExisting: Boolean = false,
    ) : AuthException()

    class DeactivatedUserException(val accessToken: String, val authCredentials: VkAuthCredentials?) : AuthException()

    class ExchangeSilentTokenException(
        val statsWasSent: Boolean,
        @StringRes val title: Int,
        message: String?,
        cause: Throwable?,
    ) : AuthException(message, cause)

    class PhoneValidationRequiredException(
        val authState: VkAuthState,
        val status: Int,
        val sid: String,
        val phoneMask: String,
        val accessTokenForLk: String? = null,
        val optional: SilentTokenInfo? = null,
    ) : AuthException() {
        /** The silent token that lets the sign-in go on once the phone is confirmed. */
        class SilentTokenInfo(val silentToken: String, val silentTokenUuid: String, val silentTokenTtl: Int)
    }

    class EmailSignUpRequiredException(
        val sid: String,
        val domains: List<String>,
        val domain: String,
        val username: String,
        val showAds: Boolean,
        val adsIsChecked: Boolean,
    ) : AuthException()

    class InvalidAnonymousTokenException : AuthException()

    class ExpiredAnonymousTokenException : AuthException()

    class InterruptAuthForUserChooseException : AuthException()

    class OAuthSpecificException(val errorType: String?, message: String?) : DetailedAuthException(message)

    class NeedCheckSilentTokenException(val authState: VkAuthState, val authAnswer: AuthAnswer) : AuthException()

    class NeedSilentAuthException(
        val silentToken: String,
        val silentTokenUuid: String,
        val silentTokenTimeout: Int,
        val authCredentials: VkAuthCredentials?,
    ) : AuthException()
}
