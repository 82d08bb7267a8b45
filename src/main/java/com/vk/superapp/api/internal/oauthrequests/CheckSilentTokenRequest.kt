/*
 * Builds a check_silent_token auth request from a silent token, a uuid, an optional sid and the
 * steps the auth state says to skip. It maps the answer to an AuthResult using that same state.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.auth.api.models.AuthResult
import com.vk.core.extensions.join
import com.vk.superapp.api.internal.BaseAuthCommand
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer

internal class CheckSilentTokenRequest(
    oauthHost: String,
    clientId: Int,
    silentToken: String,
    uuid: String,
    sid: String? = null,
    private val authState: VkAuthState
) : BaseAuthCommand("https://$oauthHost/check_silent_token", clientId, true) {

    init {
        // Skipped steps are sent by alias and comma-joined, e.g. aliases a and b give a,b.
        val skipString = authState.skippedSilentTokenSteps.map { it.alias }.join(",")

        addParam("token", silentToken)
        addParam("uuid", uuid)
        addParam("skip", skipString)
        addParam("sid", sid)
    }

    override fun onAuthResponse(authAnswer: AuthAnswer): AuthResult {
        return AuthCommandHelper.toAuthResultOrThrow(authAnswer, authState)
    }
}
