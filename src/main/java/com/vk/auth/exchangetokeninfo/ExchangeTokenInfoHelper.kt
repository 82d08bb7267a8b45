/*
 * Fetches profile info for exchange tokens in batches through the superapp auth API and maps each
 * result into a UsersStore.UserEntry. Results stream in chunk order.
 */
package com.vk.auth.exchangetokeninfo

import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.main.UsersStore
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable

internal object ExchangeTokenInfoHelper {

    /**
     * Concat subscribes to each chunk's request only after the previous one completes, so 15
     * tokens run as requests of 7, 7 and 1. An empty list completes without emitting.
     */
    fun getExchangeTokenInfo(exchangeTokens: List<String>): Observable<AuthExchangeTokenInfoDto> {
        // Tokens are requested in batches, one request per chunk
        val observable = Observable.concat(
            exchangeTokens.chunked(EXCHANGE_TOKEN_INFO_LIMIT).map { getSuperappApi().auth.getExchangeTokensInfo(it) }
        )
        // Flattens each batch into single items. Errors are logged and passed on, so later batches
        // are not fetched.
        return observable.flatMapIterable { it }.doOnError { VKCLogger.e("EXCHANGE_TOKEN_INFO_HELPER: Error in getExchangeTokensInfo: ${it.message}") }
    }

    /**
     * A missing profile gives an empty first name and nulls elsewhere. A null profileType falls
     * back to NORMAL.
     */
    fun AuthExchangeTokenInfoDto.toUserEntry(
        usedId: UserId,
        exchangeToken: String,
        profileType: AccountProfileType? = AccountProfileType.NORMAL,
        loggedIn: Boolean
    ): UsersStore.UserEntry = UsersStore.UserEntry(
        uid = usedId,
        firstName = profile?.firstName.orEmpty(),
        lastName = profile?.lastName,
        phone = profile?.phone,
        email = profile?.email,
        photoUrl = profile?.photo200,
        exchangeToken = exchangeToken,
        loggedIn = loggedIn,
        profileType = profileType ?: AccountProfileType.NORMAL
    )
}

internal const val EXCHANGE_TOKEN_INFO_LIMIT = 7
