// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.auth): called members only (auth screens part).
package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

/** An account of the device as the account carousel shows it. */
data class UserItem(
    val userId: UserId,
    val exchangeToken: String,
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val avatar: String?,
    val notificationsCount: Int,
    val profileType: AccountProfileType,
) {
    val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
