// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.checkaccess): called members only.
package com.vk.auth.ui.checkaccess

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize

/** Who is asked for the password and how the check is shown. */
@Parcelize
data class PasswordCheckInitStructure(
    val userName: String,
    val maskedPhone: String,
    val userAvatarLink: String?,
    val satToken: String?,
    val isFullscreenFlow: Boolean,
) : Parcelable

/** The password check as a bottom sheet. */
class PasswordCheckBottomSheetFragment : DialogFragment() {
    companion object {
        fun getInstance(initStruct: PasswordCheckInitStructure) = PasswordCheckBottomSheetFragment().apply {
            arguments = Bundle().apply { putParcelable("structure", initStruct) }
        }
    }
}
