/*
 * State is Unknown until a cache load finishes, then LoadedSilentUser with the first cached user
 * or null.
 */
package com.vk.auth.ui.fastloginbutton

import com.vk.silentauth.SilentAuthInfo

/** @suppress */
internal sealed class VkFastLoginButtonState {

    object Unknown : VkFastLoginButtonState()

    data class LoadedSilentUser(val user: SilentAuthInfo?) : VkFastLoginButtonState()

}
