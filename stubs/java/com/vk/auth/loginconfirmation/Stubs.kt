// Stand-in for VK SDK classes not in the tree (package com.vk.auth.loginconfirmation): called members only.
package com.vk.auth.loginconfirmation

/** How a sign-in confirmation on another device ended, as the full-screen status shows it. */
enum class VkLoginConfirmationStatusType {
    SUCCESS_ALLOW, SUCCESS_DENY, ERROR_ALLOW, ERROR_DENY, ALREADY_ALLOWED, ALREADY_DENIED, ALREADY_CONFIRMED, UNKNOWN_CONFIRMATION
}
