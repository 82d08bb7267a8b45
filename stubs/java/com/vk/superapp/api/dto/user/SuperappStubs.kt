// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.user): called members only.
package com.vk.superapp.api.dto.user

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebImage

/** A friend who may be invited to an app: the name and the photo address. */
data class CheckInviteUserData(val name: String, val photoUrl: String)

data class WebUserShortInfo(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val photo: WebImage?,
) {
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
