// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.url): called members only.
package com.vk.auth.verification.url

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.superapp.api.states.VkAuthState

/** The check of a sign-in on a web page; its arguments carry the sign-in state and the page to open. */
class UrlCheckFragment : Fragment() {
    companion object {
        fun createArgs(authState: VkAuthState, redirectUrl: String): Bundle = Bundle(2).apply {
            putParcelable("auth_state", authState)
            putString("redirect_url", redirectUrl)
        }
    }
}
