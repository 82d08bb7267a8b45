// Stand-in for VK SDK classes not in the tree (package com.vk.auth.commonerror.error.api): called members only.
package com.vk.auth.commonerror.error.api

/** The error that a request failed with, as the server or the client described it. */
sealed class ApiRawError {
    /** The API method that failed; empty when the failure was not a method's. */
    abstract val method: String

    /** How the error is meant to be shown. */
    open val viewType: com.vk.api.sdk.exceptions.ApiErrorViewType get() = com.vk.api.sdk.exceptions.ApiErrorViewType.ALERT
}

/** An error answered by the VK API. */
data class VkRawError(
    override val method: String,
    val errorCode: Int,
    val errorSubcode: Int,
    val errorMessage: String,
    val error: String? = null,
) : ApiRawError()

/** An error answered by the OAuth host. */
data class OauthRawError(val error: String, val errorDescription: String, override val method: String = "") : ApiRawError()

/** Any other failure (network, parsing). */
data class ClientRawError(val throwable: Throwable) : ApiRawError() {
    override val method: String get() = ""
}
