/*
 * Drives the two actions of the phone confirmation sheet. One action routes straight to phone
 * entry with the sid. The other sends a validation request while a delayed progress dialog is
 * shown, then routes to verification on success or shows an error. The progressDialog field links
 * the start of validation to its success and error callbacks, which both dismiss it. Every dialog
 * is built on the activity passed in, and cancelling the loading dialog finishes that activity.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

internal class PhoneConfirmationPresenter(
    private val sid: String,
    private val maskedPhone: String,
    private val activity: Activity,
) : BaseAuthPresenter<AuthView>() {

    /**
     * Stats for this presenter are reported under the UNKNOWN screen.
     */
    override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.UNKNOWN

    /**
     * Holds only the dialog from the latest validation call, because a repeated call overwrites
     * it.
     */
    private var progressDialog: VkDelayedProgressDialog? = null

    fun openEnterPhoneScreen() {
        signUpRouter.openEnterPhone(sid)
    }

    fun openPhoneValidationScreen() {
        progressDialog = VkDelayedProgressDialog(
            superappUiRouter.createLoadingDialog(activity, true),
            150L
        ).apply {
            // Cancelling the loading dialog closes the whole activity, not just the request.
            setOnCancelListener { activity.finish() }
            show()
        }
        // On success the verification data is built from the masked phone and the sid returned in
        // the response, not the original sid. API errors dismiss the progress dialog first, and
        // showValidatePhoneError is used only as the fallback click action. The subscription is
        // disposed when the presenter is destroyed.
        subscribeWithApiErrorHandle(
            request = ValidatePhoneHelper.validatePhone(ValidatePhoneHelper.ValidationInfo(
                sid = sid,
                useLibverify = authModel.libverifyInfo.useLibverify
            )),
            onSuccess = { data ->
                progressDialog?.dismiss()
                val phone = VerificationScreenData.Phone("", maskedPhone, data.sid, false, data)
                ValidatePhoneHelper.routing(signUpRouter, verificationScreenData = phone)
            },
            onApiError = { error ->
                val ex = error.error
                progressDialog?.dismiss()
                error.show(fallbackMessageClickListener = { showValidatePhoneError(ex) })
            }
        ).disposeOnDestroy()
    }

    /**
     * The event screen is VERIFICATION_ASK_NUMBER, and the tracker is built fresh on every call.
     */
    fun provideTracker() = VkAuthModalDialogDelegate(SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER, false)

    /**
     * Shows the detailed error text in an alert whose single OK button only closes it.
     */
    override fun showValidatePhoneError(error: Throwable) {
        VkBaseAlertDialog.Builder(activity)
            .setMessage(VkAuthErrorsUtils.getDetailedError(activity, error).text)
            .setTitle(activity.getString(R.string.vk_auth_error))
            .setPositiveButton(activity.getString(R.string.vk_ok), null)
            .show()
    }

    companion object

}
