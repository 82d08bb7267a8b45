/*
 * Login view with default no-op hooks for showing and hiding the incorrect-login error.
 */
package com.vk.auth.existingprofile

import com.vk.auth.base.LoginView

internal interface ExistingProfileView : LoginView {

    fun hideIncorrectLoginError() {}

    fun showIncorrectLoginError(error: String) {}
}
