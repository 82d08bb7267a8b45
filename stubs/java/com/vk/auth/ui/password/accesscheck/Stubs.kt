// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.password.accesscheck): called members only.
package com.vk.auth.ui.password.accesscheck

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure

/** The password check as a full screen. */
class PasswordCheckFragment : DialogFragment() {
    companion object {
        fun getInstance(initStruct: PasswordCheckInitStructure) = PasswordCheckFragment().apply {
            arguments = Bundle().apply { putParcelable("structure", initStruct) }
        }
    }
}
