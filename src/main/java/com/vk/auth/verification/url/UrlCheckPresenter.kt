/*
 * Finishes authentication after a URL check. onCheckCompleted prefers the new token and user id
 * returned by the check and runs AuthHelper.auth with an AuthResult built from them. Otherwise, if
 * the check succeeded, it falls back to doAuth with the stored auth state.
 */
package com.vk.auth.verification.url

import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.states.VkAuthState

open class UrlCheckPresenter(private val authState: VkAuthState) : BaseAuthPresenter<AuthView>() {
    override fun getAuthScreen() = AuthStatSender.Screen.URL_CHECK

    fun onCheckCompleted(success: Boolean, newToken: String?, secret: String?, userId: UserId?) {
        when {
            // This branch is taken whatever success says, and secret may be null.
            newToken != null && userId != null -> {
                val result = AuthResult(newToken, secret, userId)
                val observable = AuthHelper.auth(appContext, result, signUpData.authMetaInfo)
                observable.run()
            }

            // With no token pair and no success, nothing happens.
            success -> doAuth(authState)
        }
    }
}
