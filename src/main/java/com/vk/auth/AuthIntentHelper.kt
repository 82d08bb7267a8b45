/*
 * Reads and writes auth-flow values as Intent extras or Bundle entries under fixed string keys.
 * Put methods return the intent so calls can be chained. Extract methods accept a null source and
 * then return false or null.
 */
package com.vk.auth

import android.content.Intent
import android.os.Bundle
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.superapp.api.dto.auth.AuthPayload

internal object AuthIntentHelper {

    fun putOpenLoginPass(openLoginPass: Boolean) =
        putOpenLoginPass(Intent(), openLoginPass)

    fun extractOpenLoginPass(data: Bundle?): Boolean {
        // A null bundle and a missing key both yield false.
        return data?.getBoolean("openLoginPass", false) ?: false
    }

    fun putOpenLoginPass(intent: Intent, openLoginPass: Boolean): Intent {
        return intent.putExtra("openLoginPass", openLoginPass)
    }

    fun extractAuthPayload(intent: Intent?): AuthPayload? {
        return intent?.getParcelableExtra<AuthPayload>("authPayload")
    }

    fun putAuthPayload(intent: Intent, authPayload: AuthPayload?): Intent {
        return intent.putExtra("authPayload", authPayload)
    }

    fun extractAuthResult(intent: Intent?): AuthResult? {
        return intent?.getParcelableExtra<AuthResult>("authResult")
    }

    fun putAuthResult(intent: Intent, authResult: AuthResult?): Intent {
        return intent.putExtra("authResult", authResult)
    }

    fun extractDeactivatedInfo(data: Bundle?): VkPassportRouterInfo? {
        // Returns null when the bundle or its accessToken string is absent.
        val token = data?.getString("accessToken") ?: return null
        return VkPassportRouterInfo(token, null, VkAuthMetaInfo.EMPTY)
    }

    /**
     * Writes the same accessToken key that extractDeactivatedInfo reads back from a bundle of
     * these extras.
     */
    fun createDeactivatedInfo(accessToken: String?): Intent {
        return Intent().putExtra("accessToken", accessToken)
    }

}
