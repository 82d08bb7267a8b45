/*
 * When the system removes an account, the user with that id is logged out through superappAuth
 * with the USER reason.
 */
package com.vk.auth.accountmanager.bridge

import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.superappAuth

internal class DefaultSuperappAccountManagerBridge : SuperappAccountManagerBridge {

    override fun onAccountDeletedInSystem(uid: UserId) {
        superappAuth.logout(LogoutReason.USER, uid)
    }
}
