/*
 * Supplies silent-auth entries built from users saved in the UsersStore. getSilentAuthInfos loads
 * the stored users through the application context and turns each one into an exchange-user
 * SilentAuthInfo.
 */
package com.vk.auth.internal

import android.content.Context
import com.vk.auth.main.UsersStore
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthServicesProvider

internal class VkExchangeUsersProvider(
    context: Context,
    private val usersStore: UsersStore
) : SilentAuthInfoProvider {

    private val appContext = context.applicationContext

    override var servicesProvider: VkSilentAuthServicesProvider = VkSilentAuthServicesProvider.DUMMY

    override fun setAppId(appId: Int) {
    }

    override fun setApiVersion(apiVersion: String) {
    }

    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        // The timeout argument is not read. The result has one entry per stored user, in the
        // store's order, and is empty when the store holds no users.
        return usersStore.loadUsersSync(appContext).map {
            SilentAuthInfo.createForExchangeUser(it.userId, it.exchangeToken, it.firstName, it.avatar)
        }
    }
}
