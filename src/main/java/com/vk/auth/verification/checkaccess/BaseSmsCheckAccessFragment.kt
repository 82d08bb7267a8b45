/*
 * Base fragment for checking access with an SMS code. The companion builds the argument bundle,
 * and createPresenter passes those stored values to SmsCheckAccessPresenter. Once the code is
 * accepted, the presenter calls onSuccess, which records the success and finishes the host
 * activity. If the fragment is destroyed for good before that happens, onDestroyView reports a
 * cancel to the AuthLib callbacks.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

abstract class BaseSmsCheckAccessFragment : BaseCheckFragment<SmsCheckPresenter>(), SmsCheckAccessView {

    companion object {
        /**
         * A null phoneMask becomes an empty string. satToken is passed twice: inside the
         * Validation presenter info and as a separate argument. The initial state is a CheckAccess
         * with its default values.
         */
        fun createArgsForAccessValidation(
            satToken: String?,
            phoneMask: String?,
            requestAccessFactor: Boolean
        ): Bundle = createBundle(
            phoneMask = phoneMask ?: "",
            validationSid = "",
            presenterInfo = CheckPresenterInfo.Validation("", false, satToken = satToken),
            initialCodeState = CodeState.CheckAccess(),
            satToken = satToken,
            requestAccessFactor = requestAccessFactor
        )
    }

    /**
     * Stays false until onSuccess sets it. onDestroyView reads it to decide whether to report a
     * cancel.
     */
    private var successful = false

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Every registered callback hears about a cancel only when the fragment is really leaving
        // before a successful check, not when its view is recreated for a configuration change.
        val leaving = activity?.isChangingConfigurations != true && (isRemoving || activity?.isFinishing == true)
        if (!successful && leaving) {
            AuthLib.forEachCallback {
                it.onAccessFlowCancel()
            }
        }
        super.onDestroyView()
    }

    /**
     * The flag must be set before finish(). Finishing the activity leads to onDestroyView, and
     * without the flag a successful check would also be reported as a cancel.
     */
    override fun onSuccess() {
        successful = true
        activity?.finish()
    }

    /**
     * Forwards the arguments held by the base fragment, including satToken and
     * requestAccessFactor.
     */
    override fun createPresenter(savedInstanceState: Bundle?) = SmsCheckAccessPresenter(
        initialCodeState = initialCodeState,
        savedState = savedInstanceState,
        sid = validationSid,
        info = presenterInfo,
        satToken = satToken,
        requestAccessFactor = requestAccessFactor
    )
}
