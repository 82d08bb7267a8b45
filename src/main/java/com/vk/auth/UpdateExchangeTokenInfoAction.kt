/*
 * Rebuilds a stored user entry from exchange token info and writes it back to the users store. It
 * acts only when the profile id matches a known entry that has an exchange token and a store
 * exists; otherwise it returns without doing anything.
 */
package com.vk.auth

import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.auth.exchangetokeninfo.ExchangeTokenInfoHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.UsersStore
import com.vk.dto.common.id.UserId

internal class UpdateExchangeTokenInfoAction(
    private val usersStore: UsersStore?,
    private val entries: List<UsersStore.UserEntry>,
    private val currentUserId: UserId
) : Function1<AuthExchangeTokenInfoDto, Unit> {
    override fun invoke(dto: AuthExchangeTokenInfoDto) {
        val userId = dto.profile?.id ?: return
        val userEntry = entries.find { it.userId == userId } ?: return
        val exchangeToken = userEntry.exchangeToken ?: return
        usersStore ?: return
        val context = AuthLibBridge.getAppContext()
        usersStore.update(
            context,
            with(ExchangeTokenInfoHelper) {
                dto.toUserEntry(
                    userId,
                    exchangeToken,
                    loggedIn = userId == currentUserId
                )
            }
        )
    }
}
