// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp): called members only.
package com.vk.auth.verification.otp

import android.content.Intent
import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.bridges.superappApi

/**
 * The phone code check: confirms the typed code for the validation session [sid] and asks for a
 * new code on resend. The stand-in starts no activities, so [activityStarter] is not used.
 */
internal class OTPCheckPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private val sid: String,
    info: CheckPresenterInfo,
    @Suppress("UNUSED_PARAMETER") activityStarter: (Intent, Int) -> Unit,
) : BaseCheckPresenter<OTPCheckContract.OTPCheckView>(initialCodeState, savedState, info), OTPCheckContract.OTPCheckPresenter {

    /** The phone being checked, where the screen's info names one. */
    private val phone: String?
        get() = when (val info = info) {
            is CheckPresenterInfo.Validation -> info.phone
            is CheckPresenterInfo.SignUp -> (info.verificationData as? VerificationScreenData.Phone)?.phone
            is CheckPresenterInfo.PasswordLessAuth -> (info.verificationData as? VerificationScreenData.Phone)?.phone
            is CheckPresenterInfo.MethodSelectorAuth -> (info.verificationData as? VerificationScreenData.Phone)?.phone
            is CheckPresenterInfo.Auth -> null
        }

    /** A signed-in user's validation keeps the access token; the other flows send none. */
    private val forceRemoveAccessToken: Boolean get() = info !is CheckPresenterInfo.Validation

    override fun useCode(code: String) {
        super.useCode(code)
        superappApi.auth.confirmPhone(
            phone, sid, code, null, null,
            forceRemoveAccessToken = forceRemoveAccessToken,
            canSkipPassword = false,
            isCodeAutocomplete = false,
        )
            .withProgress()
            .subscribeWithApiErrorHandle({ onConfirmSuccess(it) }, { onConfirmError(sid, it) })
            .let(::disposeOnDestroy)
    }

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)
        superappApi.auth.validatePhone(
            sid, phone,
            voice = false,
            libverifySupport = false,
            forceRemoveAccessToken = forceRemoveAccessToken,
            disablePartial = false,
            allowPush = false,
            allowEmail = false,
            allowPasskey = false,
        )
            .withProgress()
            .subscribeWithApiErrorHandle({
                val length = if (it.codeLength > 0) it.codeLength else CodeState.DEFAULT_LENGTH
                codeState = CodeState.SmsWait(System.currentTimeMillis(), if (it.delayMillis > 0) it.delayMillis else CodeState.DEFAULT_DELAY, length)
                trackCodeState()
            })
            .let(::disposeOnDestroy)
    }
}
