/*
 * Hosts the OTP method-selector screen as a fragment that also acts as its own view.
 * createPresenter builds the presenter from the method state, validation sid and presenter info
 * that the base fragment supplies, and attachView hands this fragment to that presenter. The
 * companion builds the argument bundle those values are read from, so it is the way to create this
 * screen with consistent arguments.
 */
package com.vk.auth.verification.otp.method_selector

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorContract.OTPCheckPresenter
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorContract.OTPCheckView
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodGeneralState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState

class OTPCheckMethodSelectorFragment :
    BaseCheckMethodSelectorFragment<OTPCheckPresenter>(), OTPCheckView {

    override fun createPresenter(savedInstanceState: Bundle?): OTPCheckPresenter {
        // The presenter gets a callback instead of the fragment itself, and activities it launches
        // through that callback deliver their results back to this fragment's onActivityResult.
        return OTPCheckMethodSelectorPresenter(
            verificationMethodState,
            savedInstanceState,
            validationSid,
            presenterInfo
        ) { intent, requestCode ->
            this.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {

        /**
         * The presenter info and the validation sid both come from the same screen data, so the
         * sid always matches the data being verified; the method state falls back to LOADING when
         * the caller passes none.
         */
        fun createArgsForVerification(
            verificationScreenData: VerificationScreenData,
            verificationMethodState: VerificationMethodState = VerificationMethodGeneralState.LOADING
        ): Bundle {
            return BaseCheckMethodSelectorFragment.createBundle(
                BaseCheckMethodSelectorFragment.BundleArgs(
                    presenterInfo = CheckPresenterInfo.MethodSelectorAuth(verificationScreenData),
                    verificationMethodState = verificationMethodState,
                    validationSid = verificationScreenData.sid
                )
            )
        }
    }
}
