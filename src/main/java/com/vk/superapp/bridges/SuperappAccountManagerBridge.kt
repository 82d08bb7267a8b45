/*
 * Declares hooks for android.accounts authenticator requests, each receiving the framework's
 * AccountAuthenticatorResponse, Account and option Bundle values as nullable parameters. Only
 * onAccountDeletedInSystem has to be implemented. Every service method has a default that returns
 * null, so an implementation overrides just the operations it handles.
 */
package com.vk.superapp.bridges

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.os.Bundle
import com.vk.dto.common.id.UserId

interface SuperappAccountManagerBridge {
    /**
     * This is the only member without a default body, so every implementation must provide it.
     */
    fun onAccountDeletedInSystem(uid: UserId)

    fun serviceAddAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String?>?,
        options: Bundle?,
    ): Bundle? = null

    fun serviceUpdateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? = null

    fun serviceGetAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? = null

    fun serviceHasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String>?,
    ): Bundle? = null

    /**
     * This one returns a String label instead of a Bundle, and it also defaults to null.
     */
    fun serviceGetAuthTokenLabel(authTokenType: String?): String? = null


    fun serviceEditProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
    ): Bundle? = null

    fun serviceConfirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?,
    ): Bundle? = null
}
