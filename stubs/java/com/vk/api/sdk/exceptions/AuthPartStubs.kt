// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.exceptions): called members only.
package com.vk.api.sdk.exceptions

/** A failed VK API request. */
open class VKApiException(detailMessage: String? = null, cause: Throwable? = null) : Exception(detailMessage, cause)

/** An error answer of the VK API: its code, subcode and message. */
open class VKApiExecutionException(
    val code: Int,
    val apiMethod: String = "",
    val hasLocalizedMessage: Boolean = false,
    val detailMessage: String = "",
    val subcode: Int = -1,
    val extensionHash: String = "",
    val extra: android.os.Bundle? = null,
    /** What the API tells of a banned user, when the error is a ban. */
    val userBanInfo: org.json.JSONObject? = null,
) : VKApiException(detailMessage) {
    val errorMsg: String get() = detailMessage
    val errorSubcode: Int get() = subcode

    /** The API asks to confirm the password before going on. */
    val isPasswordConfirmRequired: Boolean get() = code == 3609

    /** The API asks the user to pass a validation (error 17), whose page the extra names. */
    val isValidationRequired: Boolean get() = code == 17
}

/** How an API error is shown to the user. */
enum class ApiErrorViewType { ALERT, FULLSCREEN, INPUT, CUSTOM, SKIP }

/** Why a token could not be refreshed, kept as the refresh error's cause. */
sealed class RefreshFailCause : Exception() {
    class EmptyTokenLoggedUser : RefreshFailCause()
    class EmptyTokenUnloggedUser : RefreshFailCause()
    class InvalidToken : RefreshFailCause()
}

/** A token refresh that failed; a critical one ends the session. */
class UnableToRefreshAccessTokenException(
    val isCritical: Boolean,
    val uid: com.vk.dto.common.id.UserId,
    message: String?,
    cause: Throwable?,
) : VKApiException(message, cause)
