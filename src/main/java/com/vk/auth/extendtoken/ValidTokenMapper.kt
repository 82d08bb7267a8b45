/*
 * Maps any counters response to true; token validity rests solely on the request succeeding.
 */
package com.vk.auth.extendtoken

import com.vk.api.generated.account.dto.AccountAccountCountersDto

internal object ValidTokenMapper : (AccountAccountCountersDto) -> Boolean {
    override fun invoke(@Suppress("UNUSED_PARAMETER") p1: AccountAccountCountersDto): Boolean {
        return true
    }
}
