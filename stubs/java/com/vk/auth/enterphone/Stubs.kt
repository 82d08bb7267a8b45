// Stand-in for VK SDK classes not in the tree (package com.vk.auth.enterphone): called members only.
package com.vk.auth.enterphone

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.vk.superapp.api.states.VkAuthState
import kotlinx.parcelize.Parcelize

/** Why the enter-phone screen is shown: to sign in with [authState], or to validate the session [sid]. */
sealed class EnterPhonePresenterInfo : Parcelable {
    @Parcelize
    class Auth(val validationSid: String?, val authState: VkAuthState) : EnterPhonePresenterInfo()

    @Parcelize
    class Validate(val sid: String, val isAuth: Boolean) : EnterPhonePresenterInfo()
}

/** The enter-phone screen; its arguments carry why it is shown. */
class EnterPhoneFragment : Fragment() {
    companion object {
        fun createArgs(info: EnterPhonePresenterInfo): Bundle = Bundle(1).apply {
            putParcelable("presenter_info", info)
        }
    }
}
