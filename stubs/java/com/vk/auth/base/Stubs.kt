// Stand-in for VK SDK classes not in the tree (package com.vk.auth.base): called members only.
package com.vk.auth.base

import android.content.Intent
import android.os.Bundle
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils

/** A sign-in screen as its presenter sees it. */
interface AuthView : CommonApiErrorView {
    fun setUiLocked(lock: Boolean)

    fun showProgress(active: Boolean)

    fun showErrorMessage(message: String)

    fun showErrorToast(message: String)

    /** Shows the error's text in a dialog. */
    fun showError(e: VkAuthErrorsUtils.VkError) = showErrorMessage(e.text)

    fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)? = null,
        negativeText: String? = null,
        negativeClickListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        cancelListener: (() -> Unit)? = null,
        dismissListener: (() -> Unit)? = null,
    )
}

/** A sign-in screen that takes a login. */
interface LoginView : AuthView {
    /** Fills the screen's login and password fields, where it has them. */
    fun fillLoginAndPassword(login: String, password: String?)
}

/** A sign-in screen's presenter, driven by the screen's lifecycle. */
interface AuthPresenter<V : AuthView> {
    fun attachView(view: V)
    fun detachView()
    fun onSaveState(outState: Bundle)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun onDestroy()
    fun getAuthScreen(): AuthStatSender.Screen
}
