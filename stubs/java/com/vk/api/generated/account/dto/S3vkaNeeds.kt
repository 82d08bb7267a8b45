// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.account.dto): called members only (auth part).
package com.vk.api.generated.account.dto

/** The counters of an account's sections, as account.getCounters gives them. */
data class AccountAccountCountersDto(val messages: Int? = null, val notifications: Int? = null)
