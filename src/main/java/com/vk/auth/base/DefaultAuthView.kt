/*
 * Implements the AuthView screen contract on top of a plain Activity, showing alert dialogs,
 * toasts and a progress dialog. showErrorMessage funnels into showDialog with fixed title and OK
 * button strings. showProgress keeps one lazily created delayed progress dialog and then calls
 * show or dismiss on it. UI locking is a no-op here.
 */
package com.vk.auth.base

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.vk.auth.common.R
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

open class DefaultAuthView(private val activity: Activity) : AuthView {

    companion object {
        private const val SHOW_PROGRESS_DELAY = 150L
    }

    private var progressDialog: VkDelayedProgressDialog? = null

    /**
     * Does nothing and returns Unit for either value of lock.
     */
    override fun setUiLocked(lock: Boolean) = Unit

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate = DefaultCommonApiErrorViewDelegate(activity)

    override fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)?,
        negativeText: String?,
        negativeClickListener: (() -> Unit)?,
        cancelable: Boolean,
        cancelListener: (() -> Unit)?,
        dismissListener: (() -> Unit)?
    ) {
        // Each listener is wrapped so a null callback is skipped; cancel and dismiss hooks are
        // attached even when cancelable is false.
        val builder: AlertDialog.Builder = VkBaseAlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> positiveClickListener?.invoke() }
            .setOnCancelListener { cancelListener?.invoke() }
            .setOnDismissListener { dismissListener?.invoke() }

        // Without negative text no negative button is added, and negativeClickListener is then
        // ignored.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> negativeClickListener?.invoke() }
        }

        builder.show()
    }

    override fun showError(e: VkAuthErrorsUtils.VkError) {
        super.showError(e)
    }

    override fun showErrorMessage(message: String) {
        val title = activity.getString(R.string.vk_auth_error)
        val okText = activity.getString(R.string.vk_ok)
        // dismissListener is left out, so it takes the default declared on AuthView.showDialog.
        showDialog(
            title = title,
            message = message,
            positiveText = okText,
            positiveClickListener = null,
            negativeText = null,
            negativeClickListener = null,
            cancelable = true,
            cancelListener = null
        )
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showProgress(active: Boolean) {
        // Created on the first call whichever value active has, then reused, so later show and
        // dismiss calls act on the same dialog instance.
        if (progressDialog == null) {
            progressDialog = VkDelayedProgressDialog(
                superappUiRouter.createLoadingDialog(activity, true),
                SHOW_PROGRESS_DELAY
            )
        }
        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

}
