package com.vk.auth.main

import com.vk.auth.migration.VkMigrationResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.bridges.LogoutReason

/**
 * SDK auth api callback to give auth result from SDK to client. Could handle authorization result, some errors of authorization and give available options for user.
 */
interface VkClientAuthCallback: AuthCallback {

    /**
     * Could be send if user cancels password entering
     */
    open fun onCancelEnterPassword() {}

    /**
     * Could be send if user chooses another way to login
     */
    open fun onAnotherWayToLogin() {}

    /**
     * Could be send to give context for logout.
     */
    open fun onLogout(logoutReason: LogoutReason) {}

    /**
     * Could be send if user wants to sign in with an external service
     */
    open fun onExternalServiceAuth(service: VkOAuthService) {}

    /**
     * Gives the migration result
     */
    open fun onMigrationResult(result: VkMigrationResult) {}

    /**
     * The callback to be invoked on the tertiary button click.
     */
    open fun onTertiaryButtonClick() {}
}
