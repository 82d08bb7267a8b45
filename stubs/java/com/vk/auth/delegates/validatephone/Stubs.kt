// Stand-in for VK SDK classes not in the tree (package com.vk.auth.delegates.validatephone): called members only.
package com.vk.auth.delegates.validatephone

import android.content.Context
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import io.reactivex.rxjava3.disposables.Disposable

interface VkValidatePhoneContract {
    /** Where the phone check shows its errors and progress. */
    interface View : CommonApiErrorView {
        fun showErrorDialog(message: String)
        fun showErrorToast(message: String)
        fun showProgress(show: Boolean)
    }
}

/**
 * Checks a phone number before sign-in. The stand-in account has no phone to check, so the check
 * ends at once as failed and the screen goes on its other way.
 */
class VkValidatePhoneDelegate(
    private val view: VkValidatePhoneContract.View,
    private val router: AuthAfterPhoneConfirmation,
) {
    fun validatePhone(
        screenData: VerificationScreenData,
        metaInfo: VkAuthMetaInfo,
        onSkipClick: Boolean,
        callback: VkAuthDelegateCallback? = null,
    ): Disposable {
        callback?.onError(null)
        return Disposable.disposed()
    }
}

/** Opens sign-in after a confirmed phone; the stand-in has no such screen and opens nothing. */
class VkValidatePhoneRouter(
    private val context: Context,
    private val reuseActivity: Boolean,
    private val extra: Any?,
) : AuthAfterPhoneConfirmation {
    override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) = Unit
}
