/*
 * Email code-entry screen built on the base check fragment. It attaches itself as the view of an
 * EmailCheckPresenter, which it builds from the base fragment's code state, sid and presenter
 * info.
 */
package com.vk.auth.verification.email

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState

class EmailCheckFragment : BaseCheckFragment<EmailCheckContract.EmailCheckPresenter>(),
    EmailCheckContract.EmailCheckView {

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): EmailCheckContract.EmailCheckPresenter {
        return EmailCheckPresenter(
            requireContext(),
            initialCodeState,
            savedInstanceState,
            validationSid,
            presenterInfo
        )
    }

    companion object {
        /**
         * Packs the sign-up arguments: the masked email, the confirmation sid, a SignUp info
         * wrapping the same screen data, and an initial EmailWait state.
         */
        fun createArgs(verificationScreenData: VerificationScreenData, confirmationSid: String): Bundle {
            return createBundle(
                verificationScreenData.maskedData,
                confirmationSid,
                CheckPresenterInfo.SignUp(verificationScreenData),
                CodeState.EmailWait()
            )
        }
    }

}
