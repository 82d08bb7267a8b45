// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.libverify): called members only.
package com.vk.auth.verification.otp.method_selector.libverify

import com.vk.auth.common.R
import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract

/** The libverify code check screen: the method-selector check that may first ask for phone permissions. */
interface LibverifyView : CheckMethodSelectorContract.CheckView {
    /** Asks for [requiredPermissions]; [onGranted] or [onDenied] runs with the answer. */
    fun showRequestPhonePermissionsDialog(
        requiredPermissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
    )
}

/** The libverify code check screen's presenter. */
interface LibverifyPresenter : CheckMethodSelectorContract.CheckPresenter<LibverifyView>

/** A confirm rejected as a wrong code: marks the code field, so the user can type the code again. */
internal class RetryConfirmAction(private val presenter: LibverifyMethodSelectorPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showCustomError(presenter.appContext.getString(R.string.vk_auth_wrong_code), isErrorCodeError = true)
    }
}

/** The libverify code check of the verification method selector; its arguments carry the libverify screen data. */
class LibverifyCheckMethodSelectorFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(data: com.vk.auth.screendata.LibverifyScreenData): android.os.Bundle = android.os.Bundle(1).apply {
            putParcelable("libverify_screen_data", data)
        }
    }
}
