// Stand-in for VK SDK classes not in the tree (package com.vk.auth.exchangetoken): called members only.
package com.vk.auth.exchangetoken

import android.content.Context
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.dto.common.id.UserId
import java.util.concurrent.ConcurrentHashMap

/** Keeps the exchange token of each user for this process, and in the account manager's entry. */
class ExchangeTokenRepositoryImpl(
    private val appContext: Context,
    private val accountManagerRepository: AccountManagerRepository?,
) : ExchangeTokenRepository {
    private val tokens = ConcurrentHashMap<UserId, String>()

    override fun getExchangeTokenById(userId: UserId): String? =
        tokens[userId] ?: accountManagerRepository?.getAccountData(userId)?.exchangeToken

    override fun setExchangeToken(userId: UserId, exchangeToken: String, shouldAddToAccountManager: Boolean) {
        tokens[userId] = exchangeToken
        if (shouldAddToAccountManager) {
            accountManagerRepository?.getAccountData(userId)?.let {
                accountManagerRepository.updateData(it.copy(exchangeToken = exchangeToken))
            }
        }
    }

    override fun removeExchangeToken(userId: UserId) {
        tokens.remove(userId)
    }

    override fun getExchangeTokens(): ExchangeTokenRepository.TokensState =
        ExchangeTokenRepository.TokensState(
            tokens.map { (userId, token) -> ExchangeToken(userId, token) },
            tokens.isNotEmpty(),
        )

    override fun warmUp(force: Boolean) = Unit
}

/** Copies the exchange tokens kept in memory into the account manager's entries. */
class VkExchangeTokensSyncManager(
    private val accountManagerRepository: AccountManagerRepository?,
    private val exchangeTokenRepository: ExchangeTokenRepository?,
) {
    fun syncExchangeTokensAndGetUpdatedAccountsData(): List<com.vk.auth.accountmanager.AccountManagerData> {
        val repository = accountManagerRepository ?: return emptyList()
        return repository.getAllAccounts().mapNotNull { account ->
            val token = exchangeTokenRepository?.getExchangeTokenById(account.uid)
            if (token.isNullOrEmpty() || token == account.exchangeToken) {
                null
            } else {
                account.copy(exchangeToken = token).also(repository::updateData)
            }
        }
    }
}
