// Stand-in for VK SDK classes not in the tree (package com.vk.auth.passkey.web): called members only.
package com.vk.auth.passkey.web

/** Which passkey web page opens: the passkey alone, or the passkey with a code fallback. */
enum class PasskeyWebAuthScreen {
    PASSKEY_ONLY, PASSKEY_OTP;

    companion object {
        @JvmStatic
        fun fromFlowType(isUniqueFactor: Boolean): PasskeyWebAuthScreen = if (isUniqueFactor) PASSKEY_ONLY else PASSKEY_OTP
    }
}
