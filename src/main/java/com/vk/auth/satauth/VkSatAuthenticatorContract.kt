/*
 * Defines the interfaces a SAT authentication flow talks through: a view that shows progress and
 * errors and can pass Rx streams through wrapProgress, a callback reporting success or failure,
 * and a router that opens password entry and also extends AuthAfterPhoneConfirmation.
 */
package com.vk.auth.satauth

import androidx.fragment.app.FragmentActivity

import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.AuthAfterPhoneConfirmation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VkSatAuthenticatorContract {

    interface View : CommonApiErrorView {
        fun showProgress(show: Boolean)

        fun <T : Any> wrapProgress(observable: Observable<T>): Observable<T>
        fun <T : Any> wrapProgress(single: Single<T>): Single<T>

        val activity: FragmentActivity?

        fun showErrorToast(message: String)
        fun showErrorDialog(message: String, errorTitleResId: Int? = null)

        /**
         * Errors marked shouldSkip show nothing; the rest go to a toast when isToast is set,
         * otherwise to a dialog with a null title resource.
         */
        fun showError(error: VkAuthErrorsUtils.VkError) {
            if (!error.shouldSkip) {
                if (error.isToast) {
                    showErrorToast(error.text)
                } else {
                    showErrorDialog(error.text)
                }
            }
        }
    }

    interface Callback {
        fun onSuccess()
        fun onFail()
    }

    interface Router : AuthAfterPhoneConfirmation {
        fun openEnterPassword(data: VkAskPasswordData)
    }
}
