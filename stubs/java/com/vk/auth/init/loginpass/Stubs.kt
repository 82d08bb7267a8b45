// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.loginpass): called members only.
package com.vk.auth.init.loginpass

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The login-and-password screen; its arguments carry the close-button flag and the login. */
class EnterLoginPasswordFragment : Fragment() {

    /** Puts [login] in place of the screen's login. */
    fun update(login: String) {
        (arguments ?: Bundle(1).also { arguments = it }).putString(KEY_LOGIN, login)
    }

    companion object {
        private const val KEY_LOGIN = "login"

        fun createArgs(withCloseButton: Boolean, login: String): Bundle = Bundle(2).apply {
            putBoolean("with_close_button", withCloseButton)
            putString(KEY_LOGIN, login)
        }
    }
}
