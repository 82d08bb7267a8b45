/*
 * Implements the authenticator view contract on top of a FragmentActivity. Errors are shown as
 * alert dialogs or toasts through the superapp UI router. Progress uses one loading dialog created
 * up front. Both the manual showProgress toggle and the Rx wrapProgress helpers use that single
 * dialog, so overlapping requests share it. onDestroy dismisses the dialog at once when the view
 * is torn down.
 */
package com.vk.auth.satauth

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.common.R
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.extensions.wrapProgress
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class VkSatAuthenticatorView(activity: FragmentActivity) : VkSatAuthenticatorContract.View {

    override val activity: FragmentActivity = activity

    /**
     * Assigned in init, after progressDialog has been created, so the lambda always returns the
     * already built dialog.
     */
    private val dialogProvider: (Context) -> VkDelayedProgressDialog

    private val progressDialog: VkDelayedProgressDialog = VkDelayedProgressDialog(
        superappUiRouter.createLoadingDialog(activity, true)
    )

    init {
        // The same progress dialog is reused for every wrapped request
        dialogProvider = { progressDialog }
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(activity)
    }

    fun onDestroy() {
        progressDialog.dismissNow()
    }

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        super.showError(error)
    }

    override fun showErrorDialog(message: String, errorTitleResId: Int?) {
        superappUiRouter.showAlert(
            activity,
            VkAlertData.Dialog(
                title = activity.getString(errorTitleResId ?: R.string.vk_auth_error),
                message = message,
                action = VkAlertData.Action(
                    activity.getString(R.string.vk_ok)
                )
            ),
            ShowErrorDialogListener()
        )
    }

    override fun showErrorToast(message: String) {
        superappUiRouter.showToast(activity, message)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * Both overloads pass dialogProvider, so the wrapped stream reuses progressDialog instead of
     * getting a dialog of its own.
     */
    override fun <T : Any> wrapProgress(single: Single<T>) = single.wrapProgress(activity, dialogProvider = dialogProvider)

    override fun <T : Any> wrapProgress(observable: Observable<T>) = observable.wrapProgress(activity, dialogProvider = dialogProvider)

}
