/*
 * Confirms an email during sign-up. A resend asks the API for a new validation email, and useCode
 * checks the typed code against the sid. The sid is shared, mutable state: each successful resend
 * replaces it, so later confirms use the newest one. A successful confirm stores the email login
 * and the response's sign-up params in AuthLib's sign-up holder.
 */
package com.vk.auth.verification.email

import android.content.Context
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

class EmailCheckPresenter(
    val context: Context,
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private var sid: String,
    info: CheckPresenterInfo
) : BaseCheckPresenter<EmailCheckContract.EmailCheckView>(initialCodeState, savedState, info),
    EmailCheckContract.EmailCheckPresenter {

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)

        disposeOnDestroy(superappApi.auth.validateEmail(sid)
            .doOnNext { sid = it }
            .flatMap { Observable.just(CodeState.EmailWait()) }
            .onErrorResumeNext {
                // Ошибка флуда во время ожидания письма оставляет состояние ожидания
                if (it is VKApiExecutionException && it.isFloodError() && codeState.prev() is CodeState.EmailWait) {
                    Observable.just(CodeState.EmailWait())
                } else {
                    // Every other failure, including a flood error when the previous state was not
                    // EmailWait, goes to the error callback, which shows it.
                    Observable.error(it)
                }
            }
            .withProgress()
            .subscribeWithApiErrorHandle({
                // A fresh email and a tolerated flood error both end here, resetting to a new
                // EmailWait and refreshing tracking and the view.
                codeState = CodeState.EmailWait()
                trackCodeState()
                updateViewByState()
            }, {
                it.show()
            })
        )
    }

    override fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        super.onConfirmSuccess(vkAuthConfirmResponse)
        // Only SignUp info carries verification data. For any other info type, or for data that is
        // not Email, the stored email becomes null.
        val emailPresenterInfo = info as? CheckPresenterInfo.SignUp
        AuthLib.signUpDataHolder.email =
            (emailPresenterInfo?.verificationData as? VerificationScreenData.Email)?.login
        AuthLib.signUpDataHolder.singUpParams = vkAuthConfirmResponse.signUpParams
    }

    override fun useCode(code: String) {
        super.useCode(code)

        // Confirms the code against the current sid. The error callback passes that sid to
        // onConfirmError, while the helper's incorrect-code hook shows the server message as a
        // code-field error.
        disposeOnDestroy(superappApi.auth.validateEmailConfirm(sid, code)
            .withProgress()
            .subscribeWithApiErrorHandle(
                { onConfirmSuccess(it) },
                { onConfirmError(sid, it) },
                ShowInputErrorHelper(
                    onCodeSignUpCodeIncorrect = { view?.showCustomError(it.message, isErrorCodeError = true) }
                )
            )
        )
    }

}
