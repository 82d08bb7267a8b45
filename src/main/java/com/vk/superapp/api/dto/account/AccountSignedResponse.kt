/*
 * Pairs a sign string with a data string, with no parsing.
 */
package com.vk.superapp.api.dto.account

data class AccountSignedResponse(
    val sign: String,
    val data: String
)
