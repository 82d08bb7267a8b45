package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

class SmsCheckAccessFragment : BaseCheckFragment<SmsCheckPresenter>(), SmsCheckAccessView {

    private var successful = false

    override fun attachView() {
        presenter.attachView(this)
    }

    /**
     * Reports a cancel to all callbacks when the fragment is really leaving before the code was
     * accepted, not when its view is recreated for a configuration change or the back stack.
     */
    override fun onDestroyView() {
        val leaving = activity?.isChangingConfigurations != true && (isRemoving || activity?.isFinishing == true)
        if (!successful && leaving) {
            AuthLib.forEachCallback {
                it.onAccessFlowCancel()
            }
        }
        super.onDestroyView()
    }

    override fun onSuccess() {
        successful = true
        activity?.finish()
    }

    /**
     * No sat token or access factor is passed, so resends go out without them.
     */
    override fun createPresenter(savedInstanceState: Bundle?) = SmsCheckAccessPresenter(
        initialCodeState = initialCodeState,
        savedState = savedInstanceState,
        sid = validationSid,
        info = presenterInfo
    )
}
