/*
 * Runs a password-based access check on a screen that shows the user's name, masked phone and
 * avatar. initFlow asks the server which factor comes first, then either reveals the password form
 * or hands off straight to the SMS code screen. onPasswordEntered sends the password with the
 * stored sat token; on success it either starts an SMS second factor or passes the returned token
 * to each AuthLib callback. satToken and initResponse are shared state written by initFlow, so the
 * second-factor decision only works once initFlow's request has succeeded. Each request in this
 * class is added to one CompositeDisposable that dispose clears.
 */
package com.vk.auth.ui.checkaccess

import android.content.Context
import android.widget.Toast
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.uierrors.UiErrorData
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.router.VkCheckAccessContract
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappAuth
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PasswordCheckPresenter(
    private val context: Context,
    private val view: PasswordCheckContract.View,
    private val router: VkCheckAccessContract.Router
) : PasswordCheckContract.Presenter {

    /**
     * Null until initFlow runs; taken from the init structure in initFlow and again in
     * openSmsCodeFlow, and sent with both initPasswordCheck calls and with checkAccess.
     */
    private var satToken: String? = null
    /**
     * Stored by initFlow's success handler; if it is still null when the password succeeds, the
     * accessFactor2 check fails and the flow goes straight to approval.
     */
    private var initResponse: InitPasswordCheckResponse? = null

    private val authDisposables = CompositeDisposable()
    private val accessTracker = CheckUserAccessTracker()

    /**
     * Kept as a Lazy so the view only builds the delegate the first time it is read, not while the
     * presenter is being constructed.
     */
    private val commonApiErrorDelegate = lazy {
        view.createCommonApiErrorViewDelegate()
    }

    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate by commonApiErrorDelegate

    override fun initFlow(checkPasswordData: PasswordCheckInitStructure) {
        satToken = checkPasswordData.satToken
        view.showUser(checkPasswordData.userName, checkPasswordData.maskedPhone, checkPasswordData.userAvatarLink)

        // A null factor lets the server choose the first factor; the response decides which branch
        // below runs.
        getSuperappApi().account.initPasswordCheck(satToken, null)
            .subscribeWithApiErrorHandle(
                onSuccess = { response ->
                    initResponse = response
                    response.accessFactor?.let { accessTracker.trackAccessScreen(it) }
                    when (response.accessFactor) {
                        InitPasswordCheckResponse.AccessFactor.PASSWORD -> {
                            view.showContent()
                        }
                        // With SMS as the first factor this screen is finished without asking for
                        // a password, and the code screen opens with requestAccessFactor set to
                        // false.
                        InitPasswordCheckResponse.AccessFactor.SMS_CODE -> {
                            view.screenSucceed()
                            router.openCheckAccessScreen(
                                satToken = satToken,
                                isFullscreen = checkPasswordData.isFullscreenFlow,
                                phoneMask = checkPasswordData.maskedPhone,
                                requestAccessFactor = false
                            )
                        }
                        else -> Unit
                    }
                },
                onError = { commonApiError ->
                    view.showErrorAndRetryButton((commonApiError.error as? VKApiExecutionException)?.code, commonApiError)
                },
                inputDelegate = ShowInputErrorHelper(
                    onCodeUserHasNeitherPasswordNorPhone = { uiData ->
                        showRawErrorWithRetry(uiData)
                    }
                )
            )
            .addTo(authDisposables)
    }

    /**
     * Only a VkRawError's code is shown with a retry button; any other raw error type returns
     * without changing the screen. The FallbackApiError wraps a new Throwable because no API
     * exception is at hand here.
     */
    private fun showRawErrorWithRetry(uiData: UiErrorData.Input) {
        val rawError = uiData.rawError as? VkRawError ?: return
        view.showErrorAndRetryButton(rawError.errorCode, FallbackApiError(Throwable()))
    }

    /**
     * Opening the passport screen needs a current access token; without one the user only sees a
     * long toast.
     */
    override fun onBindPhoneCLick() {
        val metaInfo = getSuperappAuth().getAuth().accessToken?.let { token ->
            VkPassportRouterInfo(
                accessToken = token,
                credentials = null,
                authMetaInfo = VkAuthMetaInfo.EMPTY
            )
        }

        if (metaInfo != null) {
            router.openPassportScreen(metaInfo)
        } else {
            Toast.makeText(context, context.getString(R.string.vk_login_confirmation_user_data_error), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onForgetPasswordClick() {
        // All three ForgetPassword arguments are passed as null.
        router.openRestoreScreen(RestoreReason.ForgetPassword(null, null, null))
    }

    override fun onPasswordEntered(pass: String, checkPasswordData: PasswordCheckInitStructure) {
        // smsCode stays null because this request checks the password only.
        val initPasswordObservable = getSuperappApi().account.checkAccess(
            smsCode = null,
            password = pass,
            satToken = satToken
        )
            .doOnSubscribe {
                // Progress appears when the request is subscribed.
                view.showProgress()
            }
            .doOnTerminate {
                // doOnTerminate hides progress on both success and error, but not if the
                // subscription is disposed first.
                view.hideProgress()
            }

        initPasswordObservable
            .subscribeWithApiErrorHandle(
                onSuccess = { response ->
                    if (initResponse?.accessFactor2 == InitPasswordCheckResponse.AccessFactor2.SMS_CODE) {
                        // When initFlow reported SMS as the second factor, a correct password only
                        // unlocks the SMS step instead of finishing.
                        openSmsCodeFlow(checkPasswordData)
                    } else {
                        // No second factor, so the screen completes and the token from checkAccess
                        // goes to every registered callback.
                        view.screenSucceed()
                        AuthLib.forEachCallback {
                            it.onAccessApproved(response.token)
                        }
                    }
                },
                onError = { commonError ->
                    val error = commonError.error
                    commonError.show {
                        // API error code 15 gets the wrong-password text; any other error,
                        // including non-API failures, gets the generic network message.
                        if (error is VKApiExecutionException && error.code == 15) {
                            view.showError(context.getString(R.string.vk_connect_ask_password_wrong_pass))
                        } else {
                            view.showError(context.getString(R.string.vk_auth_load_network_error))
                        }
                    }
                },
                inputDelegate = ShowInputErrorHelper(
                    onCodeAccessDenied = {
                        showInputError(it)
                    }
                )
            ).addTo(authDisposables)
    }

    /**
     * Starts the SMS factor after a correct password, so it only runs from onPasswordEntered's
     * success branch.
     */
    private fun openSmsCodeFlow(checkPasswordData: PasswordCheckInitStructure) {
        // satToken is set again from the init structure before the SMS init request.
        satToken = checkPasswordData.satToken

        // Asks the server to start the SMS factor explicitly; the password check has already
        // passed at this point, so the code screen opens with requestAccessFactor set to true.
        getSuperappApi().account.initPasswordCheck(satToken, InitPasswordCheckAccessFactor.SMS_CODE)
            .subscribeWithApiErrorHandle(
                onSuccess = {
                    view.screenSucceed()
                    router.openCheckAccessScreen(
                        satToken = satToken,
                        isFullscreen = checkPasswordData.isFullscreenFlow,
                        phoneMask = checkPasswordData.maskedPhone,
                        requestAccessFactor = true
                    )
                },
                onError = { commonApiError ->
                    view.showErrorAndRetryButton((commonApiError.error as? VKApiExecutionException)?.code, commonApiError)
                },
                inputDelegate = ShowInputErrorHelper(
                    onCodeUserHasNeitherPasswordNorPhone = {
                        showRawErrorWithRetryOnSmsInit(it)
                    }
                )
            )
            .addTo(authDisposables)
    }

    /**
     * Same handling as showRawErrorWithRetry, used for the SMS init request.
     */
    private fun showRawErrorWithRetryOnSmsInit(uiData: UiErrorData.Input) {
        val rawError = uiData.rawError as? VkRawError ?: return
        view.showErrorAndRetryButton(rawError.errorCode, FallbackApiError(Throwable()))
    }

    /**
     * Access-denied input errors are shown inline using the message from the error data.
     */
    private fun showInputError(uiData: UiErrorData.Input) {
        view.showError(uiData.message)
    }

    override fun dispose() {
        // Cancels pending requests; a disposed CompositeDisposable also disposes anything added
        // later at once, so requests made after this call never deliver results.
        authDisposables.dispose()
    }
}
