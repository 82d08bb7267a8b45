/*
 * Models the outcomes an OAuth provider hands back: failure, forced closure, an auth code, an
 * access token, silent-auth user info, or a redirect request carrying a status.
 */
package com.vk.auth.oauth

import com.vk.silentauth.SilentAuthInfo

sealed class OAuthResult {
    class Error(val message: String? = null) : OAuthResult()
    object ForceClosure : OAuthResult()
    class SuccessAuthCode(
        val authCode: String,
        val codeVerifier: String?,
        val clientId: String,
        val redirectUrl: String,
        val nonce: String? = null
    ) : OAuthResult()

    class SuccessAccessToken(
        val accessToken: String,
        val clientId: String
    ) : OAuthResult()

    class SuccessSilentInfo(
        val user: SilentAuthInfo
    ) : OAuthResult()

    data class HandleRedirectAction(
        val status: RedirectStatus
    ) : OAuthResult() {
        sealed interface RedirectStatus {
            object AnotherAccount : RedirectStatus
            data class AnotherWay(
                val login: String,
                val sid: String
            ) : RedirectStatus

            object Restore : RedirectStatus
            object Cancel : RedirectStatus

            companion object {
                /**
                 * Maps a type string to a status. Login and sid are used only for ANOTHER_WAY, and
                 * any unrecognized string falls back to Cancel, including one with different
                 * casing such as "restore".
                 */
                fun fromString(type: String, login: String, sid: String): RedirectStatus =
                    when (type) {
                        "ANOTHER_ACCOUNT" -> AnotherAccount
                        "ANOTHER_WAY" -> AnotherWay(login, sid)
                        "RESTORE" -> Restore
                        "CANCEL" -> Cancel
                        else -> Cancel
                    }
            }
        }
    }
}
