/*
 * Connects VkSilentAuthHandler events to the fast login button. wrapProgress marks silent auth as
 * in progress from subscription until the stream ends, which also toggles the view's progress
 * indicator through the presenter. reloadUser reloads the cached user without showing a loader.
 * All three error callbacks pass the same error toast action to CommonApiError.show.
 */
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

/** @suppress */
internal class VkFastLoginButtonSilentAuthCallback(
    private val view: VkFastLoginButtonContract.View,
    private val presenter: VkFastLoginButtonContract.Presenter
) : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {

    override fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> {
        return observable
                .doOnSubscribe { presenter.setSilentAuthInProgress(true) }
                .doFinally { presenter.setSilentAuthInProgress(false) }
    }

    override fun reloadUser() {
        presenter.reload(false)
    }

    override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

    override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

    override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

}
