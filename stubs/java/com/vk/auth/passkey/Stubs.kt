// Stand-in for VK SDK classes not in the tree (package com.vk.auth.passkey): called members only.
package com.vk.auth.passkey

/** What the passkey screen offers instead of the passkey. */
enum class PasskeyAlternative {
    PHONE, PASSWORD, PASSWORD_ONLY, METHOD_SELECTOR, RESTORE;

    companion object {
        /** A passkey that is the only factor leaves only restoring access; otherwise other methods. */
        @JvmStatic
        fun forSdkFlow(isUniqueFactor: Boolean): PasskeyAlternative = if (isUniqueFactor) RESTORE else METHOD_SELECTOR
    }
}
