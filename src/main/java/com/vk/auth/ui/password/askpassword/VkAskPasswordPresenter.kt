/*
 * Presenter for a screen that asks for a password. It keeps the VkAskPasswordData it is given and
 * shows or hides the user for it. When a password is entered, the data's subtype picks the path:
 * extend a partial token, extend a silent token, or log in by username and password. Each
 * successful path replaces authEvent and finishes the router. onDetach then reports a funnel step
 * from the data and authEvent, releases the callback and subscriptions, and publishes authEvent on
 * askPasswordBus. setAskPasswordData must run before onPasswordEntered or onDetach, since both
 * read the lateinit data.
 */
package com.vk.auth.ui.password.askpassword

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VkAskPasswordPresenter(
    internal val context: Context,
    internal val view: VkAskPasswordContract.View,
    internal val router: VkAskPasswordContract.Router
) : VkAskPasswordContract.Presenter {

    /**
     * When true, onDetach finishes the router after publishing authEvent; it is internal, so other
     * code may clear it to keep the screen open.
     */
    internal var shouldFinish: Boolean = true
    /**
     * Starts as cancellation, so detaching before any success publishes ValidationCancelled; only
     * success handlers overwrite it.
     */
    private var authEvent: AskPasswordEvent = ValidationCancelled
    /**
     * Reading this before setAskPasswordData throws UninitializedPropertyAccessException, which is
     * why the setter must come first.
     */
    private lateinit var askPasswordData: VkAskPasswordData

    private val compositeDisposable = CompositeDisposable()

    /**
     * Lazy, so the view builds this delegate on first use only; NeedValidationHandler below gets a
     * separate delegate from the view.
     */
    private val commonApiErrorViewDelegateLazy = lazy { view.createCommonApiErrorViewDelegate() }
    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate by commonApiErrorViewDelegateLazy

    /**
     * Any auth reported through VkClientAuthLib while attached becomes a ValidationNewUser stamped
     * with the current time, then the screen finishes.
     */
    private val authCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            authEvent = ValidationNewUser(authResult.uid, authResult.accessToken, authResult.expiresIn, System.currentTimeMillis())
            router.finish()
        }
    }

    override fun onAttach() {
        // Paired with the removal in onDetach, so the callback is live only between attach and
        // detach.
        VkClientAuthLib.addAuthCallback(authCallback)
    }

    /**
     * Order matters: the funnel step reads authEvent first, then the callback and subscriptions
     * are dropped so nothing can change authEvent before it is published. For example,
     * VkExtendSilentTokenData with ValidationNewSilent reports
     * onProceedFromPartialSilentExpandPassword.
     */
    override fun onDetach() {
        askPasswordData.let {
            when (it) {
                is VkExtendPartialTokenData -> {
                    // For partial-token data, both ValidationDone and ValidationNewUser count as
                    // proceeding, and both report the partial-silent proceed step.
                    when (authEvent) {
                        is ValidationCancelled -> RegistrationFunnel.onReturnFromPartialExpandEnterPassword()
                        is ValidationDone,
                        is ValidationNewUser -> RegistrationFunnel.onProceedFromPartialSilentExpandPassword()
                        else -> Unit
                    }
                }
                is VkExtendSilentTokenData -> {
                    // For silent-token data, only ValidationNewSilent counts as proceeding; any
                    // other non-cancel event reports nothing.
                    when (authEvent) {
                        is ValidationCancelled -> RegistrationFunnel.onReturnFromPartialSilentExpandPassword()
                        is ValidationNewSilent -> RegistrationFunnel.onProceedFromPartialSilentExpandPassword()
                        else -> Unit
                    }
                }
                is VkAskPasswordSATLoginData -> {
                    when (authEvent) {
                        is ValidationCancelled -> RegistrationFunnel.onReturnFromRegistrationSatPassword()
                        is ValidationNewUser -> RegistrationFunnel.onProceedFromRegistrationSatPassword()
                        else -> Unit
                    }
                }
                is VkAskPasswordEmailLoginData -> {
                    when (authEvent) {
                        is ValidationCancelled -> RegistrationFunnel.onReturnFromRegistrationEmailPassword()
                        is ValidationNewUser -> RegistrationFunnel.onProceedFromRegistrationEmailPassword()
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        VkClientAuthLib.removeAuthCallback(authCallback)
        // Disposing cancels in-flight requests, so their success handlers cannot run after the
        // event is published.
        compositeDisposable.dispose()

        askPasswordBus.publishEvent(authEvent)
        if (shouldFinish) {
            router.finish()
        }
    }

    override fun onEnterLoginPasswordClick() {
        router.openEnterLoginPassword()
    }

    override fun onForgotPassword() {
        // Funnel step for the restore path, reported with null before the route opens.
        RegistrationFunnel.onProceedToRestoreAccount(null)
        router.openRestore()
    }

    override fun onNotMyAccountClick() {
        view.showNotMyAccount()
    }

    override fun onPasswordEntered(pass: String) {
        // Clears any earlier inline error before a new attempt; data subtypes not matched below do
        // nothing.
        view.hideError()
        when (val data = askPasswordData) {
            is VkExtendPartialTokenData -> {
                extendPartialToken(data, pass)
            }

            is VkExtendSilentTokenData -> {
                extendSilentToken(data, pass)
            }

            is VkAskPasswordForLoginData -> {
                val state = VkAuthState.byUsernamePassword(data.login, pass, data.sid, data.isPhoneSid)

                // Set before the request starts, so error handlers that read
                // dataHolder.authMetaInfo see BY_LOGIN.
                AuthLib.authConfig.dataHolder.authMetaInfo = VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BY_LOGIN)

                runAuth(AuthHelper.auth(context, state))
            }
            is VkcMigrationPasswordForLoginData -> {
                // Migration login sends no login name, only the password and data.sid, with
                // isPhoneSid false.
                val state = VkAuthState.byUsernamePassword("", pass, data.sid, false)

                AuthLib.authConfig.dataHolder.authMetaInfo = VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BY_LOGIN)

                runAuth(AuthHelper.auth(context, state))
            }
            else -> Unit
        }
    }

    override fun onSignUpClick() {
        router.openSignUp()
    }

    override fun onAnotherUserClick() {
        router.openSignUp()
    }

    override fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        this.askPasswordData = askPasswordData
        // The data is stored before the view is updated; SAT and migration data show their own
        // user when present, and most other subtypes hide it.
        when (askPasswordData) {
            is VkExtendPartialTokenData -> loadPartialTokenProfile(askPasswordData)
            is VkAskPasswordSATLoginData -> {
                val user = askPasswordData.user
                if (user != null) {
                    view.showUser(user.fullName, user.phone, user.avatar, false)
                } else {
                    view.hideUser()
                }
            }
            is VkcMigrationPasswordForLoginData -> {
                val user = askPasswordData.user
                if (user != null) {
                    view.showUser(user.fullName, user.phone, user.avatar, false)
                } else {
                    view.hideUser()
                }
            }
            else -> view.hideUser()
        }
    }

    /**
     * The cached profile is used when the partial token equals the current superapp access token,
     * and its last showUser flag is true. Otherwise the short profile is fetched with the token,
     * and the flag is isSame, true when data.appId equals SuperappApiCore.apiAppId.
     */
    private fun loadPartialTokenProfile(data: VkExtendPartialTokenData) {
        val token = data.partialToken
        val profile = VkClientAuthLib.profileInfo
        val isSame = data.appId == SuperappApiCore.apiAppId
        if (profile != null && token == superappAuth.getAuth().accessToken) {
            view.showUser(profile.fullName, profile.phone, profile.photo200, true)
        } else {
            superappApi.account.sendGetProfileShortInfo(token)
                .subscribe({
                    view.showUser(it.fullName, it.phone, it.photo200, isSame)
                }, {
                    // A failed profile fetch hides the user block rather than showing an error.
                    view.hideUser()
                })
        }
    }

    /**
     * Progress shows when the request is subscribed and hides when it terminates, on both success
     * and error. Incorrect-login errors appear inline through the input helper, and other errors
     * go to handleError.
     */
    private fun extendPartialToken(data: VkExtendPartialTokenData, password: String) {
        val source: Observable<AuthResult> = superappApi.auth.extendPartialToken(
                partialToken = data.partialToken,
                password = password,
                extendHash = data.extendHash,
                appId = data.appId
            )
            .doOnSubscribe { d -> view.showProgress() }
            .doOnTerminate { view.hideProgress() }

        subscribeWithApiErrorHandle(
            source,
            onSuccess = { result ->
                RegistrationFunnel.onPartialExpandSuccess()
                authEvent = ValidationDone(result.accessToken, result.expiresIn, System.currentTimeMillis())
                router.finish()
            },
            onError = this::handleError,
            inputErrorHelper = createInputErrorHelper()
        ).addTo(compositeDisposable)
    }

    private fun extendSilentToken(data: VkExtendSilentTokenData, password: String) {
        // Provider tokens and uuids are sent as two lists mapped from the same items, so index i
        // in each belongs to the same provider.
        val source: Observable<VkAuthExtendedSilentToken> = superappApi.auth.extendSilentToken(
                silentToken = data.silentToken,
                password = password,
                silentTokenUuid = data.silentTokenUuid,
                providedTokens = data.silentTokenProviderInfoItems.map { it.token },
                providedUuids = data.silentTokenProviderInfoItems.map { it.uuid }
            )
            .doOnSubscribe { view.showProgress() }
            .doOnTerminate { view.hideProgress() }

        subscribeWithApiErrorHandle(
            source,
            onSuccess = { result ->
                RegistrationFunnel.onPartialExpandSuccess()
                authEvent = ValidationNewSilent(result)
                router.finish()
            },
            onError = this::handleError,
            inputErrorHelper = createInputErrorHelper()
        ).addTo(compositeDisposable)
    }

    /**
     * Used by both login paths. Success passes the result to every callback AuthLib holds, then
     * finishes. There is no input helper, so every error goes to handleExtendLoginError.
     */
    private fun runAuth(observable: Observable<AuthResult>) {
        subscribeWithApiErrorHandle(
            observable
                .doOnSubscribe { view.showProgress() }
                .doOnTerminate { view.hideProgress() },
            onSuccess = { result ->
                AuthLib.forEachCallback { it.onAuth(result) }
                router.finish()
            },
            onError = this::handleExtendLoginError
        ).addTo(compositeDisposable)
    }

    private fun handleExtendLoginError(e: CommonApiError) {
        val error = e.error
        // The when has only an else branch, so every error takes this path.
        when {
            else -> {
                val authConfig = AuthLib.authConfig
                val dataHolder = authConfig.dataHolder
                // Unwrap the context down to the hosting FragmentActivity
                var fragmentActivityContext = context
                // Walks up the ContextWrapper chain and stops at the first FragmentActivity or at
                // the first context that is not a wrapper. If no FragmentActivity is found, the
                // cast yields null and the !! throws.
                while (fragmentActivityContext !is FragmentActivity && fragmentActivityContext is ContextWrapper) {
                    fragmentActivityContext = fragmentActivityContext.baseContext
                }
                VkInternalErrorHandler((fragmentActivityContext as? FragmentActivity)!!, InternalErrorCallback(this@VkAskPasswordPresenter))
                    .let { internalErrorHandler ->
                        when (error) {
                            is AuthException.NeedValidationException -> {
                                // A separate walk that stops at any Activity, needed because
                                // NeedValidationHandler takes an Activity.
                                var activityContext = context
                                while (activityContext !is Activity && activityContext is ContextWrapper) {
                                    activityContext = activityContext.baseContext
                                }
                                // Validation runs on the presenter's compositeDisposable, so
                                // onDetach cancels it too; completion and dismissal are reported
                                // through callbacks that hold this presenter.
                                NeedValidationHandler(
                                    (activityContext as? Activity)!!,
                                    dataHolder.authMetaInfo,
                                    NeedValidationCompleteCallback(this@VkAskPasswordPresenter),
                                    NeedValidationDismissCallback(this@VkAskPasswordPresenter),
                                    commonApiErrorViewDelegate = view.createCommonApiErrorViewDelegate()
                                ).handleNeedValidationError(error.authAnswer, error.authState, compositeDisposable)
                            }
                            else -> {
                                // If the internal handler does not take the error, it is shown
                                // with an ErrorDisplayAction bound to this presenter. If the
                                // handler does take it, show() is still called, with no action.
                                if (!internalErrorHandler.handleInternalError(error, dataHolder.authMetaInfo, InternalErrorDismissAction.callback, InternalErrorRetryAction.callback)) {
                                     e.show(ErrorDisplayAction(e.error, this))
                                } else {
                                    e.show()
                                }
                            }
                        }
                    }
            }
        }
    }
    private fun handleError(e: CommonApiError) {
        // Used by the token-extension paths; every error is shown with an ErrorDisplayAction for
        // this presenter.
        e.show(ErrorDisplayAction(e.error, this))
    }

    /**
     * A new helper is made for each request; incorrect login data shows its message as the view's
     * inline error.
     */
    private fun createInputErrorHelper(): ShowInputErrorHelper =
        ShowInputErrorHelper(onIncorrectLoginData = { view.showError(it.message) })
}
