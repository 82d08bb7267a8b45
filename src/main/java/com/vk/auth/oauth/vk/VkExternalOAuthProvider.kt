/*
 * Adapts the VK external sign-in flow to the generic OAuthProvider contract. Both starting the
 * flow and decoding its activity result go through one VkExternalOauthManager owned by the
 * provider, and each decoded outcome is turned into an OAuthResult for the caller's callback.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.OAuthProvider
import com.vk.auth.oauth.OAuthResult
import com.vk.core.extensions.doOnDestroy
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.core.SuperappApiCore

internal class VkExternalOAuthProvider(private val context: Context) : OAuthProvider {

    private val oauthManager = VkExternalOauthManager(context)

    /**
     * Returns true for every result except Invalid, so the caller can tell the result was handled
     * here. Any exception while decoding or in the callback yields false.
     */
    override fun handleOAuthActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onResult: (OAuthResult) -> Unit
    ): Boolean = runCatching {
        oauthManager.onActivityResult(requestCode, resultCode, data).also {
            when (it) {
                is VkExternalOauthResult.Success -> {
                    // A present oauth payload means an authorization code flow. The code is
                    // reported with its verifier, the API app id as client id and the manager's
                    // redirect URL, so it can be exchanged later.
                    if (it.oauth != null) {
                        onResult.invoke(
                            OAuthResult.SuccessAuthCode(
                                authCode = it.oauth.code,
                                codeVerifier = it.oauth.codeVerifier,
                                clientId = SuperappApiCore.getApiAppId().toString(),
                                redirectUrl = oauthManager.getVkExternalRedirectUrl(context)
                            )
                        )
                    } else {
                        // Without an oauth payload, the success fields are packed into
                        // SilentAuthInfo instead.
                        onResult.invoke(
                            OAuthResult.SuccessSilentInfo(
                                SilentAuthInfo(it.userId, it.uuid, it.token, it.expireTime, it.firstName, it.avatar, it.avatar, it.avatar, it.lastName, it.phone)
                            )
                        )
                    }
                }
                is VkExternalOauthResult.Fail -> {
                    onResult.invoke(OAuthResult.Error(context.getString(R.string.vk_common_error)))
                }
                else -> Unit
            }
        }
    }.fold(
        onSuccess = {
            it != VkExternalOauthResult.Invalid
        },
        onFailure = {
            false
        }
    )

    override fun startOAuthActivity(activity: Activity, args: Bundle?) {
        // The activity is finished when the flow completes, and the disposable is released when
        // the activity is destroyed.
        val disposable = oauthManager.authWithVk(activity, args, activity::finish)
        activity.doOnDestroy(onDestroy = disposable::dispose)
    }

}
