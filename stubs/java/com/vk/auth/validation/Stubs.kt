// Stand-in for VK SDK classes not in the tree (package com.vk.auth.validation): called members only.
package com.vk.auth.validation

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.disposables.Disposable

/** Why phone validation ended without a confirmed phone. */
enum class VkPhoneValidationErrorReason { API, UNLINK, LATER, LOGOUT }

/** Starts the phone validation flow; the stand-in account has no phone to validate, so it ends at once. */
class VkPhoneValidationManager {
    /** The handle of one validation flow; disposing it ends the flow. */
    class VkPhoneValidationDisposableImpl : Disposable {
        @Volatile
        private var disposed = false

        override fun dispose() {
            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    }

    fun verifyUserPhone(
        activity: FragmentActivity,
        isAuth: Boolean,
        notifyUser: Boolean,
        showToastIfSkip: Boolean = false,
        appId: Long? = null,
    ): Disposable = VkPhoneValidationDisposableImpl().also { it.dispose() }

    /** Validates the phone that [info] names; ends as the flow above does. */
    fun verifyUserPhone(
        activity: FragmentActivity,
        info: VkValidatePhoneInfo,
        isAuth: Boolean,
        notifyUser: Boolean,
    ): Disposable = verifyUserPhone(activity, isAuth, notifyUser)
}
