/*
 * Looks up a user's exchange token in the token repository first, falls back to the account
 * manager data, and can trigger a sync between both stores.
 */
package com.vk.auth.exchangetoken

import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.core.extensions.emptyToNull
import com.vk.dto.common.id.UserId

class ExchangeTokenHelper(
    private val accountManagerRepository: AccountManagerRepository?,
    private val exchangeTokenRepository: ExchangeTokenRepository?
) {

    fun getExchangeTokenById(userId: UserId): String {
        // The repository value goes through emptyToNull before the fallback. If both sources give
        // nothing, the result is an empty string.
        return exchangeTokenRepository?.getExchangeTokenById(userId).emptyToNull()
            ?: accountManagerRepository?.getAccountData(userId)?.exchangeToken
            ?: ""
    }

    fun syncExchangeTokens() {
        // Builds a new sync manager on each call, passing both repositories even when either is
        // null, and discards the updated account data it returns.
        VkExchangeTokensSyncManager(
            accountManagerRepository, exchangeTokenRepository
        ).syncExchangeTokensAndGetUpdatedAccountsData()
    }

}
