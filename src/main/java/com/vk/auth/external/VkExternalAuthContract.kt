/*
 * Declares the view the external auth delegate drives: error toasts, a fast-login dialog for a
 * silent-auth user, and progress shown around a Single.
 */
package com.vk.auth.external

import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Single

/**
 * View of the [VkExternalAuthDelegate].
 */
internal interface VkExternalAuthContract {

    interface View : CommonApiErrorView {

        fun showErrorToast(message: String)

        fun showFastLoginDialog(userInfo: SilentAuthInfo?)

        fun <T : Any> wrapProgress(single: Single<T>): Single<T>
    }
}
