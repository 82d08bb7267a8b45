/*
 * Hosts the one-time-code check screen on the shared check fragment. Its factory methods build the
 * argument bundle for four flows (sign-up, auth, passwordless and validation). They differ in
 * which CheckPresenterInfo variant they wrap and which optional fields they fill. createPresenter
 * builds the presenter from inherited properties and the saved state, and attachView binds this
 * fragment to it as its view.
 */
package com.vk.auth.verification.otp

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.states.VkAuthState

internal class OTPCheckFragment() : BaseCheckFragment<OTPCheckContract.OTPCheckPresenter>(), OTPCheckContract.OTPCheckView {

    override fun createPresenter(savedInstanceState: Bundle?): OTPCheckContract.OTPCheckPresenter {
        // startActivityForResult is passed as a bound function reference, which lets the presenter
        // launch activities through this fragment.
        return OTPCheckPresenter(initialCodeState, savedInstanceState, validationSid, presenterInfo, ::startActivityForResult)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {

        fun createArgsForSignUp(
            verificationScreenData: VerificationScreenData,
            validationSid: String,
            initialCodeState: CodeState?
        ): Bundle {
            // The device name falls back to an empty string when the screen data has no validation
            // result.
            return createBundle(
                phoneMask = verificationScreenData.maskedData,
                validationSid = validationSid,
                presenterInfo = CheckPresenterInfo.SignUp(verificationScreenData),
                initialCodeState = initialCodeState,
                deviceName = verificationScreenData.validationResult?.deviceName.orEmpty(),
                hasAnotherVerificationMethods = verificationScreenData.hasAnotherVerificationMethods
            )
        }

        /**
         * The auth flow takes its presenter state from the given VkAuthState rather than from
         * screen data.
         */
        fun createArgsForAuth(
            phoneMask: String,
            authState: VkAuthState,
            validationSid: String,
            initialCodeState: CodeState?,
            deviceName: String,
            useLoginInRestore: Boolean
        ): Bundle {
            // login carries the username only when useLoginInRestore is true, and it is null when
            // authCredentials is missing.
            return createBundle(
                phoneMask = phoneMask,
                validationSid = validationSid,
                presenterInfo = CheckPresenterInfo.Auth(authState),
                initialCodeState = initialCodeState,
                deviceName = deviceName,
                login = if (useLoginInRestore) authState.authCredentials?.username else null,
                0
            )
        }

        /**
         * Unlike sign-up, this passes no device name, so createBundle's default applies.
         */
        fun createArgsForPasswordLess(
            verificationScreenData: VerificationScreenData,
            validationSid: String,
            initialCodeState: CodeState?
        ): Bundle {
            return createBundle(
                phoneMask = verificationScreenData.maskedData,
                validationSid = validationSid,
                presenterInfo = CheckPresenterInfo.PasswordLessAuth(verificationScreenData),
                initialCodeState = initialCodeState,
                hasAnotherVerificationMethods = verificationScreenData.hasAnotherVerificationMethods
            )
        }

        /**
         * Validation fills neither a device name nor the alternative-method flag. The nullable
         * phone goes inside the presenter info, separate from the mask.
         */
        fun createArgsForValidation(
            phone: String?,
            phoneMask: String,
            validationSid: String,
            isAuth: Boolean,
            initialCodeState: CodeState?,
            isFromDialog: Boolean
        ): Bundle {
            return createBundle(
                phoneMask = phoneMask,
                validationSid = validationSid,
                presenterInfo = CheckPresenterInfo.Validation(
                    phone = phone,
                    isAuth = isAuth,
                    isFromDialog = isFromDialog
                ),
                initialCodeState = initialCodeState
            )
        }
    }
}
