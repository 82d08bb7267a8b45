/*
 * Describes one update to a multi-account user: a counter value, an account change, or Unknown,
 * which carries UserId.DEFAULT.
 */
package com.vk.superapp.multiaccount.api

import com.vk.dto.common.id.UserId

sealed class MultiAccountInfoChange(open val userId: UserId) {
    object Unknown : MultiAccountInfoChange(UserId.DEFAULT)
    data class Counter(override val userId: UserId, val count: Int) : MultiAccountInfoChange(userId)
    data class Account(override val userId: UserId) : MultiAccountInfoChange(userId)
}
