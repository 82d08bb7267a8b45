// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.restore): called members only.
package com.vk.superapp.api.dto.restore

/** How confirming a sign-in on another device went. */
enum class VkRestoreConfirmInstantResult { SUCCESS, ALREADY_CONFIRMED }

/** A sign-in on another device that waits for this user's confirmation, and where it comes from. */
class VkRestoreInstantAuth(
    val status: Status,
    val deviceName: String?,
    val place: String?,
    /** When the sign-in was asked for, in seconds. */
    val time: Long?,
    val photo: String,
    val fullName: String,
    val city: String,
) {
    enum class Status { WAIT_CONFIRMATION, ALREADY_ALLOWED, ALREADY_DENIED }
}
