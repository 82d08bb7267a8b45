// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.checkaccess): called members only.
package com.vk.auth.ui.checkaccess

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.commonerror.error.common.CommonApiError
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

/** The password check screen: its view states and what the presenter does on the user's actions. */
interface PasswordCheckContract {

    interface View : CommonApiErrorView {
        fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?)
        fun showContent()
        fun showProgress()
        fun hideProgress()
        fun showError(text: String)
        fun showErrorAndRetryButton(code: Int?, commonError: CommonApiError)
        fun screenSucceed()
    }

    interface Presenter : CommonApiErrorHandler {
        fun initFlow(checkPasswordData: PasswordCheckInitStructure)
        fun onPasswordEntered(pass: String, checkPasswordData: PasswordCheckInitStructure)
        fun onBindPhoneCLick()
        fun onForgetPasswordClick()
        fun dispose()
    }
}
