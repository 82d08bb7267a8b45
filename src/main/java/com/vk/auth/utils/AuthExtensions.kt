/*
 * Helpers for auth flows. One collects the exchange tokens of stored users. The rest sort VK API
 * failures by their code and subcode, so callers can branch on flood limits, an expired exchange
 * token, a wrong code, no validation ways, or age limits.
 */
package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.UsersStore

/**
 * forMultiAccount picks the multi-account provider; otherwise the users store is used. A missing
 * source yields an empty list, and loading goes through loadUsersSync.
 */
fun AuthLibBridge.getExchangeTokens(context: Context, forMultiAccount: Boolean): List<String> {
    return when {
        forMultiAccount -> multiAccountUsersProvider?.loadUsersSync(context)?.map {
            it.exchangeToken
        } ?: emptyList()
        else -> usersStore?.loadUsersSync(context)?.map {
            it.exchangeToken
        } ?: emptyList()
    }
}

internal fun VKApiExecutionException.isFloodError(): Boolean {
    return this.code == 9 || this.code == 103 || this.code == 1112
}

internal fun VKApiExecutionException.isExchangeTokenExpiredError(): Boolean {
    return this.code == 3
}

internal fun VKApiExecutionException.isCodeIncorrectException(): Boolean {
    return this.code == 1110
}

internal fun VKApiExecutionException.isNoAvailableValidateWays(): Boolean {
    return this.code == 5 && this.subcode == 1192
}

/**
 * The Throwable variants return false for anything that is not a VKApiExecutionException, so they
 * accept any error. The age checks look only at the subcode.
 */
internal fun Throwable.isTooOldError(): Boolean = this is VKApiExecutionException && this.subcode == 1105

internal fun Throwable.isTooYoungError(): Boolean = (this is VKApiExecutionException && (this.subcode == 1106 || this.subcode == 1136))

/**
 * Inside the smart cast, isFloodError() resolves to the more specific VKApiExecutionException
 * overload, so this does not call itself.
 */
internal fun Throwable.isFloodError(): Boolean = this is VKApiExecutionException && isFloodError()
