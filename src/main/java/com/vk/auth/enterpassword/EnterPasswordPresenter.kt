/*
 * Runs the create-password screen and restores the stored password into the view. In
 * strong-password mode it debounces typed text, asks the model to rate each new value and maps the
 * returned security level to the view's complexity states and button. Only one check is kept at a
 * time: newer text disposes the older request, and detaching disposes the last one. Without
 * strong-password mode, the password setter drives the button, and Continue checks length and
 * equality locally before handing the password to the sign-up strategy.
 */
package com.vk.auth.enterpassword

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.isAlive
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse.SecurityLevel
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal open class EnterPasswordPresenter : BaseAuthPresenter<EnterPasswordContract.View>() {

    companion object

    /**
     * Both exceptions are used only as failure reasons passed to statSender.onScreenFail in
     * onContinueClick.
     */
    class PasswordIsTooShortException(minLength: Int) : IllegalStateException()
    class PasswordEqualityException : IllegalStateException()

    private val model = EnterPasswordModel(signUpData)
    var password: String = signUpData.password.orEmpty()
        set(value) {
            /**
             * The button state comes from the new value before it is stored. In strong-password
             * mode this always passes false, so there only a successful server check enables the
             * button.
             */
            view?.setButtonState(!isStrongPasswordEnabled && value.isNotBlank())
            field = value
        }
    var repeatedPassword: String = password
    /**
     * Falls back to 8 when the sign-up params or their passwordMinLength are null.
     */
    val minPasswordLength: Int = signUpData.singUpParams?.passwordMinLength ?: 8
    val isStrongPasswordEnabled: Boolean
        get() = SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()

    private var checkPasswordDisposable: Disposable? = null
    // Keeps the network error from being shown again until a check succeeds
    private var networkErrorShown = false

    override fun getAuthScreen() = AuthStatSender.Screen.PASSWORD

    override fun attachView(view: EnterPasswordContract.View) {
        super.attachView(view)
        this.view?.updatePasswords(password, repeatedPassword)

        signUpData.signUpSid?.let { sid ->
            statSender.onOpenCreatePasswordScreen(sid, signUpData.avatarUri != null)
        }

        if (isStrongPasswordEnabled) {
            // Acts only after 300 ms without new text, so fast typing yields one check for the
            // final text. Results are handled on the main thread because they update the view.
            view.passwordChangeEvents().debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { passwordText ->
                    val passwordTextStr = passwordText.text().toString()
                    // Skips the event when the text equals the stored password while
                    // checkPasswordDisposable is still alive, so the same text does not restart
                    // its check.
                    if (password != passwordTextStr || !checkPasswordDisposable.isAlive()) {
                        if (passwordTextStr.isEmpty()) {
                            // Empty text gets no server call; any pending check is dropped.
                            checkPasswordDisposable?.dispose()
                            this.view?.showPasswordComplexityEmpty()
                        } else {
                            // Cancels the previous request first, so a slower earlier response
                            // can't overwrite the state shown for newer text.
                            checkPasswordDisposable?.dispose()
                            checkPasswordDisposable = model.checkPassword(passwordTextStr).subscribeWithApiErrorHandle({
                                // A success re-arms the network error, so the next failure is
                                // shown again.
                                networkErrorShown = false
                                val message = it.securityMessage.orEmpty()
                                // INVALID and ERROR return before the button is enabled. OK,
                                // NORMAL and any other level fall through to enabling it below.
                                when (it.securityLevel) {
                                    SecurityLevel.OK -> this.view?.showPasswordComplexityOk()
                                    SecurityLevel.NORMAL -> this.view?.showPasswordComplexityNormal(message)
                                    SecurityLevel.INVALID -> {
                                        this.view?.showPasswordComplexityInvalid(message)
                                        return@subscribeWithApiErrorHandle
                                    }
                                    SecurityLevel.ERROR -> {
                                        this.view?.showPasswordComplexityError(message)
                                        return@subscribeWithApiErrorHandle
                                    }
                                    else -> {}
                                }
                                this.view?.setButtonState(isEnabled = true)
                            }, {
                                val error = it.error
                                VKCLogger.e(error)
                                it.show {
                                    // Only the first failure since the last success reaches the
                                    // view. For example, three failures in a row show one message.
                                    if (!networkErrorShown) this.view?.showNetworkError(VkAuthErrorsUtils.getDetailedError(appContext, error).text)
                                    networkErrorShown = true
                                }
                            })
                        }
                    }
                }.addTo(onDetachDisposables)
        }

        // Runs after the subscription is set up and starts the button disabled, whatever password
        // was restored.
        view.setButtonState(false)
    }

    override fun detachView() {
        super.detachView()
        // Drops a check still in flight so its callbacks don't run after detach.
        checkPasswordDisposable?.dispose()
    }

    fun onContinueClick() {
        // Strong-password mode skips the local length and equality checks.
        if (isStrongPasswordEnabled) {
            signUpStrategy.onPasswordEnteredInternal(password, authActionsDelegate)
            statSender.onScreenSuccess(getAuthScreen())
        } else {
            // Length is checked before equality. With a minimum of 8, "abc" with a differing
            // repeat reports only the too-short error.
            if (password.length < authModel.passwordMinLength) {
                view?.showPasswordIsTooShortError(authModel.passwordMinLength)
                RegistrationFunnel.onInvalidPassword()
                statSender.onScreenFail(getAuthScreen(), PasswordIsTooShortException(authModel.passwordMinLength))
            } else if (password != repeatedPassword) {
                view?.showPasswordsEqualityError()
                RegistrationFunnel.onInvalidPassword()
                statSender.onScreenFail(getAuthScreen(), PasswordEqualityException())
            } else {
                signUpStrategy.onPasswordEnteredInternal(password, authActionsDelegate)
                statSender.onScreenSuccess(getAuthScreen())
            }
        }
    }

}
