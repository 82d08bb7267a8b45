/*
 * Bottom-sheet version of the SMS access check. It uses the same presenter, with the same
 * arguments as the full-screen fragment. Every way of closing the sheet ends the host activity:
 * success, the navigation icon, and any other dismissal. The navigation icon hides the keyboard
 * and dismisses the dialog, which then goes through onDismiss. Unlike the fragment variant, it
 * reports no cancel to the AuthLib callbacks.
 */
package com.vk.auth.verification.checkaccess

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vk.auth.common.R
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.BaseCheckBottomSheetFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

class SmsCheckAccessBottomSheetFragment : BaseCheckBottomSheetFragment<SmsCheckPresenter>(), SmsCheckAccessView {

    override var layoutId: Int = R.layout.vk_auth_check_bottom_sheet_fragment

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun changeDeviceName(deviceName: String) {
        // nothing
    }

    /**
     * requireContext throws if the fragment is not attached, so this must only be called while
     * attached.
     */
    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    /**
     * The activity is finished before the superclass handles the dismissal. Closing the sheet
     * therefore always closes the whole screen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.finish()
        super.onDismiss(dialog)
    }

    /**
     * Only finishes the activity. The presenter has already notified the callbacks of approval
     * before calling this.
     */
    override fun onSuccess() {
        activity?.finish()
    }

    /**
     * The listener is set before the superclass setup runs. Dismissing the dialog here triggers
     * onDismiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.check_password_navigation_icon).setOnClickListener {
            AuthUtils.hideKeyboard(it.context)
            dialog?.dismiss()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(savedInstanceState: Bundle?) = SmsCheckAccessPresenter(
        initialCodeState = initialCodeState,
        savedState = savedInstanceState,
        sid = validationSid,
        info = presenterInfo,
        satToken = satToken,
        requestAccessFactor = requestAccessFactor
    )
}
