// Stand-in for VK SDK classes not in the tree (package com.vk.auth.loginconfirmation): called members only.
package com.vk.auth.loginconfirmation

/** How a sign-in confirmation on another device ended, as the full-screen status shows it. */
enum class VkLoginConfirmationStatusType {
    SUCCESS_ALLOW, SUCCESS_DENY, ERROR_ALLOW, ERROR_DENY, ALREADY_ALLOWED, ALREADY_DENIED, ALREADY_CONFIRMED, UNKNOWN_CONFIRMATION
}

/** The sign-in confirmation screen; its arguments carry the confirmation code. */
class VkLoginConfirmationFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(code: Int): android.os.Bundle = android.os.Bundle(1).apply {
            putInt("code", code)
        }
    }
}
