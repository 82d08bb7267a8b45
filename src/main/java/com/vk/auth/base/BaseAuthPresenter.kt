/*
 * Base presenter for the auth and sign-up screens: it pulls routers, strategy and the shared
 * sign-up state from AuthLib and keeps a progress count and a UI-lock count that it mirrors into
 * the attached view. Auth requests run through the Observable.run extension, which subscribes a
 * PresenterAuthObserver so that results and errors reach the overridable onSuccess and onFailed
 * hooks. Sign-up failures are sorted by API error code into dialogs that send the user back to the
 * right step. Subscriptions are tied either to detachView or to onDestroy through two
 * CompositeDisposables.
 */
package com.vk.auth.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.AuthHelper
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.SignUpData
import com.vk.auth.main.SignUpDataHolder
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthErrorRouter
import com.vk.auth.oauth.OauthPresenterDelegate
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.core.api.models.AuthAnswer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseAuthPresenter<V : AuthView> : AuthPresenter<V>, CommonApiErrorHandler {

    protected lateinit var authRouter: AuthRouter
    protected lateinit var signUpRouter: SignUpRouter
    protected lateinit var oAuthErrorRouter: OAuthErrorRouter
    /**
     * Created anew in every attachView and disposed in detachView, so disposeOnDetach is only
     * usable while a view is attached.
     */
    protected lateinit var onDetachDisposables: CompositeDisposable

    var view: V? = null
    /**
     * Lazy, so it is built on first use, after appContext (declared below) has been set.
     */
    protected val oauthDelegate: OauthPresenterDelegate by lazy { OauthPresenterDelegate(appContext) }

    val appContext: Context = AuthLibBridge.appContext
    protected val authModel: AuthModel = AuthLibBridge.signUpModel
    /**
     * Missing bridge services fall back to DUMMY objects, so callers never null-check them; only
     * libverifyControllerProvider stays nullable.
     */
    internal val statSender: AuthStatSender = AuthLibBridge.authStatSender ?: AuthStatSender.DUMMY
    protected val usersStore: UsersStore = AuthLibBridge.usersStore ?: UsersStore.DUMMY
    protected val trustedHashProvider: TrustedHashProvider = AuthLibBridge.trustedHashProvider ?: TrustedHashProvider.DUMMY
    protected val libverifyControllerProvider: LibverifyControllerProvider? = AuthLibBridge.libverifyControllerProvider

    lateinit var signUpData: SignUpDataHolder
        protected set
    protected lateinit var signUpStrategy: SignUpStrategy

    /**
     * Disposed once in onDestroy and never recreated here, so anything added after that is
     * disposed at once by RxJava's CompositeDisposable.
     */
    protected var onDestroyDisposables = CompositeDisposable()

    override var commonApiErrorViewDelegate: CommonApiErrorViewDelegate? = null

    /**
     * Runs before any observer or default argument reads signUpData.authMetaInfo or the routers,
     * which are lateinit and would otherwise throw.
     */
    init {
        initRouters()
    }

    /**
     * A counter rather than a flag, so overlapping requests share one indicator: with two requests
     * in flight the count is 2 and progress stays visible until both have decremented it.
     */
    protected var progressCount = 0
        set(value) {
            field = value
            view?.showProgress(value > 0)
        }

    protected var uiLockedCount = 0
        set(value) {
            field = value
            view?.setUiLocked(value > 0)
        }

    override fun attachView(view: V) {
        // Reading the routers again picks up whatever instances AuthLib currently holds, since
        // they can change while this presenter lives.
        initRouters()
        onDetachDisposables = CompositeDisposable()
        this.view = view
        commonApiErrorViewDelegate = view.createCommonApiErrorViewDelegate()
    }

    override fun detachView() {
        // detachView can be called without a prior attachView, and reading an uninitialised
        // lateinit would throw.
        if (::onDetachDisposables.isInitialized) {
            onDetachDisposables.dispose()
        }
        view = null
        commonApiErrorViewDelegate = null
    }

    override fun onSaveState(outState: Bundle) {
        // nothing
    }

    override fun onStart() {
        // nothing
    }

    override fun onResume() {
        initRouters()
    }

    override fun onPause() {
        // nothing
    }

    override fun onStop() {
        // nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onDestroy() {
        onDestroyDisposables.dispose()
    }

    protected fun Disposable.disposeOnDestroy(): Boolean {
        return onDestroyDisposables.add(this)
    }

    protected fun Disposable.disposeOnDetach(): Boolean {
        return onDetachDisposables.add(this)
    }

    /**
     * Wraps any request so that subscribing raises the progress count (and the lock count unless
     * withUiLock is false), and completion or error lowers it again.
     */
    protected fun <T : Any> Observable<T>.withProgress(withUiLock: Boolean = true): Observable<T> {
        return this
            .doOnSubscribe {
                progressCount++
                if (withUiLock) {
                    uiLockedCount++
                }
            }
            .doOnTerminate {
                progressCount--
                if (withUiLock) {
                    uiLockedCount--
                }
            }
    }

    protected fun doAuth(
        authState: VkAuthState,
        observer: PresenterAuthObserver = PresenterAuthObserver(),
        authMetaInfo: VkAuthMetaInfo = signUpData.authMetaInfo,
        onShowInputError: InputApiErrorViewDelegate? = null
    ) {
        // Builds the auth request from the state and meta info, then runs it through the shared
        // pipeline below.
        AuthHelper.auth(appContext, authState, authMetaInfo).run(observer, authMetaInfo, onShowInputError)
    }

    protected fun Observable<AuthResult>.run(
        observer: PresenterAuthObserver = PresenterAuthObserver(),
        authMetaInfo: VkAuthMetaInfo = signUpData.authMetaInfo,
        onShowInputError: InputApiErrorViewDelegate? = null
    ) {
        // Written into the shared holder before subscribing, so later screens and the observer's
        // hooks see the meta info of this attempt.
        signUpData.authMetaInfo = authMetaInfo
        this
            .doOnSubscribe {
                progressCount++
                uiLockedCount++
            }
            .doOnError {
                progressCount--
                uiLockedCount--
            }
            .doOnDispose {
                progressCount--
                uiLockedCount--
            }
            .subscribeWithApiErrorHandle(observer, onShowInputError)
        // The observer itself is the subscription handle, and is disposed together with the
        // presenter.
        observer.disposeOnDestroy()
    }

    protected open fun onSuccessAuth(authResult: AuthResult) {
        statSender.onAuthSuccess(getAuthScreen())
    }

    protected open fun onSuccessSignUp(userId: UserId, signUpData: SignUpData) {
        // Every registered AuthLib callback receives the raw numeric user id together with the
        // sign-up data.
        AuthLib.forEachCallback { it.onSignUp(userId.value, signUpData) }
        superappAnalytics.trackRegistration(userId)
    }

    protected open fun onFailedAuth(e: Throwable) {
        statSender.onAuthFail(getAuthScreen(), e)
    }

    protected open fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) = Unit

    protected open fun onNetworkError() = Unit

    protected open fun onIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer, commonError: CommonApiError) = Unit

    protected open fun onNeedSignUp(info: VkAdditionalSignUpData) = Unit

    /**
     * Returns false only for throwables that are not VKApiExecutionException, letting the caller
     * fall back to generic auth error handling; every API exception counts as handled, and unknown
     * codes just show the detailed error.
     */
    protected open fun onFailedSignUp(e: Throwable, phone: String?, sid: String): Boolean {
        if (e !is VKApiExecutionException) return false

        val error = VkAuthErrorsUtils.getDetailedError(appContext, e)

        // Route sign-up API error codes to their handlers
        when (e.code) {
            // The OK button returns to phone entry, and because onOkClick is non-null the dialog
            // cannot be dismissed without a choice.
            1004 -> onPhoneAlreadyUsed(phone, { signUpRouter.openEnterPhone() }, message = error.text)
            1110 -> onIncorrectSignUpCode(phone!!, sid, message = error.text)
            1113 -> onInvalidSignUpSid(error.text)
            100 -> onNotFoundRequiredArg(e, error.text)
            1000 -> onIncorrectSignUpPhone(error.text)
            1111 -> onNotAllowablePassword(error.text)
            else -> view?.showError(error)
        }
        return true
    }

    protected fun getString(@StringRes stringRes: Int): String = appContext.getString(stringRes)

    protected open fun onPhoneAlreadyUsed(
        phone: String?,
        onOkClick: (() -> Unit)?,
        onRestoreClick: (phone: String?) -> Unit = { authRouter.openRestore(RestoreReason.AlreadyUsedPhone(it)) },
        message: String = getString(R.string.vk_auth_sign_up_phone_already_used)
    ) {
        view?.showDialog(
            title = getString(R.string.vk_auth_error),
            message = message,
            positiveText = getString(R.string.vk_auth_sign_up_btn_restore),
            positiveClickListener = { onRestoreClick(phone) },
            negativeText = getString(R.string.vk_ok),
            negativeClickListener = onOkClick,
            cancelable = onOkClick == null
        )
    }

    protected open fun onNotAllowablePassword(message: String) {
        view?.showDialog(
            title = getString(R.string.vk_auth_error),
            message = message,
            positiveText = getString(R.string.vk_ok),
            positiveClickListener = { signUpRouter.openEnterPassword(signUpData.isAdditionalSignUp) },
            cancelable = false
        )
    }

    protected open fun onIncorrectSignUpPhone(message: String) {
        view?.showDialog(
            title = getString(R.string.vk_auth_error),
            message = message,
            positiveText = getString(R.string.vk_ok),
            positiveClickListener = signUpStrategy::onNeedNewNumber,
            cancelable = false
        )
    }

    protected open fun onNotFoundRequiredArg(e: VKApiExecutionException, message: String) {
        val errorMessage = e.errorMsg
        // Substring checks on the server's raw message; profile fields are checked first, so a
        // message naming both last_name and phone opens profile entry, and a null message falls
        // through to the plain error.
        if (errorMessage?.contains("first_name") == true || errorMessage?.contains("birthday") == true || errorMessage?.contains("last_name") == true) {
            view?.showDialog(
                title = getString(R.string.vk_auth_error),
                message = message,
                positiveText = getString(R.string.vk_ok),
                positiveClickListener = signUpStrategy::openEnterProfile,
                cancelable = false
            )
        } else if (errorMessage?.contains("phone") == true) {
            view?.showDialog(
                title = getString(R.string.vk_auth_error),
                message = message,
                positiveText = getString(R.string.vk_ok),
                positiveClickListener = signUpStrategy::onNeedNewNumber,
                cancelable = false
            )
        } else {
            view?.showErrorMessage(message)
        }
    }

    /**
     * Pressing OK requests validation again for the same sid and phone, under progress and UI
     * lock. On success the confirm-number screen opens with the new response, and errors go to the
     * common error handler. The request is bound to onDestroy.
     */
    protected open fun onIncorrectSignUpCode(phone: String, sid: String, message: String) {
        view?.showDialog(
            title = getString(R.string.vk_auth_error),
            message = message,
            positiveText = getString(R.string.vk_ok),
            positiveClickListener = {
                ValidatePhoneHelper.validatePhone(
                    ValidatePhoneHelper.ValidationInfo(
                        sid = sid,
                        phone = phone,
                        useLibverify = authModel.libverifyInfo.useLibverify
                    ),
                    ValidatePhoneHelper.ValidationCallback(
                        ValidatePhoneSuccessLambda(this),
                        ValidatePhoneErrorLambda(this)
                    )
                ).withProgress()
                    .subscribeWithApiErrorHandle(
                        { openConfirmNumber(phone, it) },
                        ShowCommonErrorLambda(this)
                    )
                    .disposeOnDestroy()
            },
            cancelable = false
        )
    }

    protected open fun onInvalidSignUpSid(message: String) {
        view?.showDialog(
            title = getString(R.string.vk_auth_error),
            message = message,
            positiveText = getString(R.string.vk_ok),
            positiveClickListener = signUpStrategy::startRegistration,
            cancelable = false
        )
    }

    /**
     * Both authRouter and signUpRouter are assigned the same AuthLib.signUpRouter instance, and
     * the OAuth error router wraps it.
     */
    private fun initRouters() {
        authRouter = AuthLib.signUpRouter
        signUpRouter = AuthLib.signUpRouter
        signUpStrategy = AuthLib.signUpStrategy
        signUpData = AuthLib.signUpDataHolder
        oAuthErrorRouter = OAuthErrorRouter(signUpRouter)
    }

    /**
     * Passes property references for view, signUpStrategy and authRouter, so the base observer
     * reads their current values at callback time even after initRouters reassigns them. The meta
     * info is read once, when the observer is built. Each override runs the base handling first
     * and then the presenter's hook.
     */
    protected open inner class PresenterAuthObserver : BaseAuthObserver(
        appContext,
        ::view,
        ::signUpStrategy,
        authActionsDelegate,
        ::authRouter,
        signUpData.authMetaInfo,
        oAuthErrorRouter,
        onDestroyDisposables
    ) {

        override fun onError(e: Throwable) {
            super.onError(e)
            onFailedAuth(e)
        }

        override fun onNext(authResult: AuthResult) {
            super.onNext(authResult)
            onSuccessAuth(authResult)
        }

        override fun onNetworkError(e: Throwable, commonError: CommonApiError) {
            super.onNetworkError(e, commonError)
            this@BaseAuthPresenter.onNetworkError()
        }

        override fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) {
            super.onInvalidExchangeToken(authAnswer, commonError)
            this@BaseAuthPresenter.onInvalidExchangeToken(authAnswer, commonError)
        }

        override fun onIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer, commonError: CommonApiError) {
            super.onIncorrectLoginData(authState, answer, commonError)
            this@BaseAuthPresenter.onIncorrectLoginData(authState, answer, commonError)
        }

        override fun onNeedSignUp(info: VkAdditionalSignUpData) {
            super.onNeedSignUp(info)
            this@BaseAuthPresenter.onNeedSignUp(info)
        }

    }

    /**
     * Observer for a sign-up request: it gets the sid and sign-up data needed to report success
     * and to send sign-up errors through onFailedSignUp.
     */
    private inner class SignUpAuthObserver(
        private val sid: String,
        private val signUpData: SignUpData
    ) : PresenterAuthObserver() {

        override fun onNext(authResult: AuthResult) {
            super.onNext(authResult)
            // Runs after the generic success path, so the auth-success stat is sent before the
            // sign-up callbacks and registration tracking.
            onSuccessSignUp(authResult.uid, signUpData)
        }

        override fun onError(e: Throwable) {
            // Sign-up API errors are handled by their code, so the generic error path, including
            // onFailedAuth, runs only for other throwables.
            if (!onFailedSignUp(e, signUpData.phone, sid)) {
                super.onError(e)
            }
        }

        override fun onNetworkError(e: Throwable, commonError: CommonApiError) {
            // Records the loading error in the registration funnel before the usual network error
            // handling.
            RegistrationFunnel.onScreenLoadingError()
            super.onNetworkError(e, commonError)
        }

    }

    /**
     * Handed to every PresenterAuthObserver so that a follow-up auth or sign-up request started
     * from inside an observer goes through the same progress, lock and disposal rules.
     */
    protected val authActionsDelegate: VkAuthActionsDelegate = object : VkAuthActionsDelegate {

        override fun runAuth(authObservable: Observable<AuthResult>) {
            authObservable.run(PresenterAuthObserver())
        }

        override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) {
            signUpObservable.run(SignUpAuthObserver(sid, signUpData))
        }
    }

    internal fun openConfirmNumber(phone: String, response: VkAuthValidatePhoneResult) {
        // When ValidatePhoneHelper returns libverify data, verification goes through that flow.
        // Otherwise a phone verification screen opens with the formatted display number and the
        // sid from the response.
        val libverifyData = ValidatePhoneHelper.getLibverifyData(appContext, phone, response)
        if (libverifyData != null) {
            ValidatePhoneHelper.routing(signUpRouter, libverifyData)
        } else {
            val displayPhone = VkPhoneFormatUtils.formatPhone(appContext, phone)
            ValidatePhoneHelper.routing(
                router = signUpRouter,
                verificationScreenData = VerificationScreenData.Phone(
                    phone,
                    displayPhone,
                    response.sid,
                    validatePhoneResult = response
                )
            )
        }
    }

    open fun showValidatePhoneError(error: Throwable) {
        // Open hook: by default it turns any throwable into the detailed error text and shows it
        // on the attached view.
        view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, error))
    }
}
