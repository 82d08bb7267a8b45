/*
 * Pairs a view that only renders users, the fast login dialog, progress and error toasts with a
 * presenter that loads the cached user, decides what a click does and records silent-auth and
 * terms state set from outside.
 */
package com.vk.auth.ui.fastloginbutton

import androidx.fragment.app.FragmentActivity
import com.vk.silentauth.SilentAuthInfo

/** @suppress */
interface VkFastLoginButtonContract {

    interface View {
        val activity: FragmentActivity?

        fun showUser(user: SilentAuthInfo?)

        fun showFastLoginDialog(user: SilentAuthInfo?)

        fun showProgress(loading: Boolean)

        fun showErrorToast(error: String)
    }

    interface Presenter {
        val currentUser: SilentAuthInfo?

        fun attachView()

        fun detachView()

        fun reload(showLoader: Boolean)

        fun onContinueClick()

        fun setSilentAuthInProgress(inProgress: Boolean)

        fun setTermsAreShown(shown: Boolean)
    }
}
