/*
 * Pairs a user id with that user's exchange token, which may be null.
 */
package com.vk.auth.exchangetoken

import com.vk.dto.common.id.UserId

data class ExchangeToken(
    val userId: UserId,
    val token: String?
)
