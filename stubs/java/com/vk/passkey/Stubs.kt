// Stand-in for VK SDK classes not in the tree (package com.vk.passkey): called members only.
package com.vk.passkey

import android.app.Activity
import com.vk.passkey.api.PasskeySignInCallback

/**
 * Signs in with a passkey of the device for the server's passkey request. The kit here has no
 * passkey (credential manager) support, so every attempt fails through the callback.
 */
class PasskeySignInDelegate(private val callback: PasskeySignInCallback) {
    fun signInViaPasskey(activity: Activity, passkeyData: String) {
        callback.onFail(UnsupportedOperationException("Passkey sign-in is not available here"))
    }
}
