/*
 * Persists exchange login data into a primary and then a secondary users store, and afterwards
 * records analytics for the change from the logged-out user to the newly authenticated one. Each
 * invocation reuses the AuthResult and meta info fixed at construction.
 */
package com.vk.auth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData

internal class SaveExchangeLoginDataAction(
    private val context: Context,
    private val usersStore: UsersStore?,
    private val secondaryUsersStore: UsersStore?,
    private val authResult: AuthResult,
    private val metaInfo: VkAuthMetaInfo,
    private val logoutUserId: UserId
) : Function1<VkAuthExchangeLoginData, Unit> {
    override fun invoke(data: VkAuthExchangeLoginData) {
        AuthHelper.saveVkAuthExchangeLoginData(
            usersStore,
            context,
            data,
            authResult
        )
        // Either store may be null; both go through the same helper in turn, and the primary store
        // is handled first.
        AuthHelper.saveVkAuthExchangeLoginData(
            secondaryUsersStore,
            context,
            data,
            authResult
        )
        // Analytics run only after both saves and compare the user logged out before this login
        // with authResult.uid.
        AuthHelper.AuthAnalyticsCompleted(
            authResult = authResult,
            info = metaInfo
        ).trackUserChange(
            prevUserId = logoutUserId,
            currentUserId = authResult.uid
        )
    }
}
