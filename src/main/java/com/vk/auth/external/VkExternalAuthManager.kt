package com.vk.auth.external

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib

/**
 * Provides flow "Login with VK".
 *
 * [startExternalAuthFlow] starts it for the cached user with the highest weight.
 * */
class VkExternalAuthManager(activity: FragmentActivity) {

    private val externalAuthDelegate = VkExternalAuthDelegate(VkExternalAuthViewDelegate(activity))

    fun startExternalAuthFlow() {
        // Null or empty cached users give a null user, so the delegate looks up a provider itself.
        val cachedUsers = VkClientAuthLib.vkSilentAuthInfoProvider.cachedUsers
        externalAuthDelegate.startExternalAuthFlow(cachedUsers?.maxByOrNull { it.weight })
    }
}
