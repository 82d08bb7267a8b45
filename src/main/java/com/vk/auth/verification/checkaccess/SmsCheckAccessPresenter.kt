/*
 * Presenter that drives the SMS access check through the superapp account API. useCode sends the
 * entered code with the Validation info's satToken. On success, every AuthLib callback receives
 * the returned token, and then the view's onSuccess runs. onResendClick asks for a new code and,
 * on success, restarts codeState with the current time and the default delay. Both requests are
 * disposed when the presenter is destroyed.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.core.utils.VKCLogger

class SmsCheckAccessPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    val sid: String,
    info: CheckPresenterInfo,
    private val satToken: String? = null,
    private val requestAccessFactor: Boolean = false
) : BaseCheckPresenter<SmsCheckAccessView>(
    initialCodeState = initialCodeState,
    savedState = savedState,
    info = info
), SmsCheckPresenter {

    /**
     * The resend uses the constructor's satToken, not the one inside info. The SMS_CODE access
     * factor is sent only when requestAccessFactor is true; otherwise null is sent.
     */
    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)
        subscribeWithApiErrorHandle(
            getSuperappApi().account.initPasswordCheck(
                satToken,
                if (requestAccessFactor) InitPasswordCheckAccessFactor.SMS_CODE else null,
            ),
            onSuccess = {
                codeState = CodeState.CheckAccess(System.currentTimeMillis(), CodeState.DEFAULT_DELAY)
            },
            onApiError = { commonError ->
                val error = commonError.error
                commonError.show {
                    // The view may already be detached, in which case no message is shown.
                    view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, error))
                }
            }
        ).let(::disposeOnDestroy)
    }

    /**
     * If info is not a Validation, the cast yields null and checkAccess is sent with a null
     * satToken. The local val shadows the property for the rest of the method.
     */
    override fun useCode(code: String) {
        super.useCode(code)
        VKCLogger.d("useCode, info=$info")
        val info = (info as? CheckPresenterInfo.Validation)

        subscribeWithApiErrorHandle(
            getSuperappApi().account.checkAccess(
                smsCode = code,
                password = null,
                satToken = info?.satToken,
            ),
            onSuccess = {
                AuthLib.forEachCallback { callback -> callback.onAccessApproved(it.token) }
                view?.onSuccess()
            },
            onApiError = {
                it.show()
            }
        ).let(::disposeOnDestroy)
    }
}
