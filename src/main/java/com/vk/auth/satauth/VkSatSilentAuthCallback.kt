/*
 * Adapts silent auth events to the authenticator view and the delegate callback. Network errors
 * and common errors become toasts, and token exchange errors become a titled dialog, each shown
 * through the CommonApiError's show block. Process errors and successful results go to the
 * delegate callback.
 */
package com.vk.auth.satauth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

class VkSatSilentAuthCallback(
    private val view: VkSatAuthenticatorContract.View,
    private val delegateCallback: VkAuthDelegateCallback
) : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {

    /**
     * Set on the first onSuccess and never reset, so any later success on this instance is
     * ignored.
     */
    private var delivered: Boolean = false

    override fun onAuthProcessError() {
        delegateCallback.onError()
    }

    override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) {
        commonError.show {
            view.showErrorToast(errorMessage)
        }
    }

    override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, titleRes: Int) {
        commonError.show {
            view.showErrorDialog(errorMessage, titleRes)
        }
    }

    override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) {
        commonError.show {
            view.showErrorToast(errorMessage)
        }
    }

    override fun onSuccess(authResult: AuthResult) {
        // The result is delivered only once
        if (!delivered) {
            delivered = true
            delegateCallback.onSuccess(authResult)
        }
    }

    /**
     * The context is not used; progress comes from the view's own shared dialog.
     */
    override fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> {
        return view.wrapProgress(observable)
    }
}
