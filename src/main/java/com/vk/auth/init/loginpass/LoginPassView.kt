/*
 * Defines the view contract for the login-and-password screen. It adds hooks for the login error,
 * the keyboard, the OAuth buttons and credential confirmation to the base login view. Error
 * display keeps the base default.
 */
package com.vk.auth.init.loginpass

import com.vk.auth.base.LoginView
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.utils.VkAuthErrorsUtils

interface LoginPassView : LoginView {

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        super<LoginView>.showError(error)
    }

    fun showIncorrectLoginError()

    fun showLoginKeyboard()

    fun setOAuthVisible(visible: Boolean)

    fun setOAuthServices(list: List<VkOAuthService>)

    fun showUserConfirmCredentialDialog(
        onConfirmAction: () -> Unit, onDenyOrCancelAction: () -> Unit
    )

}
