/*
 * Contract for per-user exchange token storage: lookup, set, remove, bulk read with login state,
 * and warm-up.
 */
package com.vk.auth.exchangetoken

import com.vk.dto.common.id.UserId
import org.json.JSONException

interface ExchangeTokenRepository {
    /**
     * By default this does nothing, but implementations may throw JSONException.
     */
    @Throws(JSONException::class)
    fun onEmptyWithRefresh() {}
    fun getExchangeTokenById(userId: UserId): String?
    fun setExchangeToken(
        userId: UserId,
        exchangeToken: String,
        shouldAddToAccountManager: Boolean = true
    )

    fun removeExchangeToken(userId: UserId)
    data class TokensState(val tokens: List<ExchangeToken>, val isLoggedIn: Boolean)

    fun getExchangeTokens(): TokensState
    fun warmUp(force: Boolean = false)
}
