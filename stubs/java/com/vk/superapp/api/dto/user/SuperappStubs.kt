// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.user): called members only.
package com.vk.superapp.api.dto.user

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebImage

class CheckInviteUserData

data class WebUserShortInfo(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val photo: WebImage?,
) {
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
