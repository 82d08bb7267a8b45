/*
 * Requests the salt used by auth by posting a form-encoded, unsigned query to the OAuth host's
 * get_hashes endpoint through the web auth chain. It returns the answer's nonce parameter as
 * VkAuthHashes.salt. Client id and secret are sent only when no anonymous token is given.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.execute
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.chain.auth.WebAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthHashes
import com.vk.superapp.core.api.models.WebAuthAnswer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class AuthGetHashes(
    oauthHost: String,
    private val clientId: Int,
    private val clientSecret: String,
    private val anonymousToken: String?
) : ApiCommand<VkAuthHashes>() {

    private val url: String = "https://$oauthHost/get_hashes"

    override fun onExecute(manager: VKApiManager): VkAuthHashes {
        val args = mutableMapOf<String, String>().apply {
            // The anonymous token replaces the client credentials rather than being added to them.
            if (anonymousToken == null) {
                put("client_id", clientId.toString())
                put("client_secret", clientSecret)
            } else {
                put("anonymous_token", anonymousToken)
            }
            // An empty device id is left out instead of being sent as a blank value.
            if (manager.config.deviceId.value.isNotEmpty()) {
                put("device_id", manager.config.deviceId.value)
            }
        }
        val query = QueryStringGenerator.buildNotSignedQueryString(
            params = args,
            version = manager.config.version,
            null,
            0
        )
        // Timeout and retry count are read from the debug config on each execution.
        val request = HttpUrlPostCall(
            url = url,
            timeout = SuperappApiCore.debugConfig().authTimeout,
            retryCount = SuperappApiCore.debugConfig().authRetryCount,
            requestBody = query.toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        )
        // The cast assumes the chain returns a WebAuthAnswer; any other result type throws
        // ClassCastException.
        val answer = manager.execute(
            call = request,
            chainCall = WebAuthHttpUrlChainCall(manager, request, "")
        ) as WebAuthAnswer
        // getValue throws NoSuchElementException when the answer has no nonce.
        return VkAuthHashes(
            salt = answer.allParams.getValue("nonce")
        )
    }

}
