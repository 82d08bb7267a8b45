// Stand-in for VK SDK classes not in the tree (package com.vk.auth.base): called members only.
package com.vk.auth.base

import android.content.Intent
import android.os.Bundle
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils

/** A sign-in screen as its presenter sees it. */
interface AuthView : CommonApiErrorView {
    fun setUiLocked(lock: Boolean)

    fun showProgress(active: Boolean)

    fun showErrorMessage(message: String)

    fun showErrorToast(message: String)

    /** Shows the error's text in a dialog. */
    fun showError(e: VkAuthErrorsUtils.VkError) = showErrorMessage(e.text)

    fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)? = null,
        negativeText: String? = null,
        negativeClickListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        cancelListener: (() -> Unit)? = null,
        dismissListener: (() -> Unit)? = null,
    )
}

/** A sign-in screen that takes a login. */
interface LoginView : AuthView {
    /** Fills the screen's login and password fields, where it has them. */
    fun fillLoginAndPassword(login: String, password: String?)

    /** Locks the screen's sign-in button, e.g. while the fields are empty; screens without one ignore it. */
    fun setLoginButtonLocked(lock: Boolean) = Unit
}

/** A sign-in screen's presenter, driven by the screen's lifecycle. */
interface AuthPresenter<V : AuthView> {
    fun attachView(view: V)
    fun detachView()
    fun onSaveState(outState: Bundle)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun onDestroy()
    fun getAuthScreen(): AuthStatSender.Screen
}

/**
 * A sign-in screen: creates its presenter, attaches itself as the presenter's view while its view
 * exists and passes the lifecycle on.
 */
abstract class BaseAuthFragment<P : AuthPresenter<*>> : androidx.fragment.app.Fragment(), AuthView {

    protected lateinit var presenter: P

    /** The screen's loading button, if its layout has one. */
    protected var continueButton: com.vk.auth.ui.VkLoadingButton? = null

    protected val authUiManager: com.vk.auth.main.AuthUiManager
        get() = com.vk.auth.internal.AuthLibBridge.uiManager ?: com.vk.auth.DefaultAuthUiManager()

    open val eventScreen: com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
        get() = com.vk.stat.sak.scheme.SchemeStatSak.EventScreen.OTHER

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    open fun getToolbarNavigationTint(): Int =
        com.vk.palette.VkThemeHelperBase.resolveColor(requireContext(), com.vk.auth.common.R.attr.vk_text_primary)

    @Suppress("UNCHECKED_CAST")
    private val viewPresenter: AuthPresenter<AuthView> get() = presenter as AuthPresenter<AuthView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton = findLoadingButton(view)
        viewPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    override fun onDestroyView() {
        removeTrackingTextWatchers()
        presenter.detachView()
        continueButton = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /** Inflates [layoutRes] inside a scroll view, so a tall screen scrolls. */
    protected fun makeScrollable(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        @androidx.annotation.LayoutRes layoutRes: Int,
    ): android.view.View {
        val scroll = android.widget.ScrollView(inflater.context)
        scroll.isFillViewport = true
        scroll.addView(inflater.inflate(layoutRes, scroll, false))
        return scroll
    }

    /** The toolbar's back arrow leaves the screen. */
    protected fun setToolbar(toolbar: com.vk.auth.ui.VkAuthToolbar) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun setUiLocked(lock: Boolean) {
        continueButton?.isEnabled = !lock
    }

    override fun showProgress(active: Boolean) {
        continueButton?.setLoading(active)
    }

    override fun showErrorMessage(message: String) {
        DefaultAuthView(requireActivity()).showErrorMessage(message)
    }

    override fun showErrorToast(message: String) {
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)?,
        negativeText: String?,
        negativeClickListener: (() -> Unit)?,
        cancelable: Boolean,
        cancelListener: (() -> Unit)?,
        dismissListener: (() -> Unit)?,
    ) {
        DefaultAuthView(requireActivity()).showDialog(
            title, message, positiveText, positiveClickListener, negativeText, negativeClickListener,
            cancelable, cancelListener, dismissListener,
        )
    }

    override fun createCommonApiErrorViewDelegate(): com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate =
        com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate(requireContext())

    private fun findLoadingButton(view: android.view.View): com.vk.auth.ui.VkLoadingButton? = when (view) {
        is com.vk.auth.ui.VkLoadingButton -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findLoadingButton(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Adds the screen's sign-up funnel watchers to its input fields once its views exist; screens
     * without tracked fields add none.
     */
    open fun addTrackingTextWatchers() = Unit

    /** Removes the watchers that [addTrackingTextWatchers] added; runs when the screen's view goes. */
    open fun removeTrackingTextWatchers() = Unit

    /**
     * Fits the title's margins to the screen: the title sits under the toolbar, so it keeps no top
     * margin of its own; a screen without a title passes null.
     */
    protected open fun updateTitleMargins(titleView: android.widget.TextView?) {
        val params = titleView?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != 0) {
            params.topMargin = 0
            titleView.layoutParams = params
        }
    }
}

/**
 * The sign-in observer of the auth screens: a finished sign-in goes to the auth callbacks, and the
 * errors the screens cannot go on from are shown on the current view or routed to the next screen.
 * The view, strategy and router are read through providers, so the current ones are used.
 */
open class BaseAuthObserver(
    private val context: android.content.Context,
    private val viewProvider: () -> AuthView?,
    private val strategyProvider: () -> com.vk.auth.main.SignUpStrategy,
    private val authActionsDelegate: com.vk.auth.main.VkAuthActionsDelegate,
    private val routerProvider: () -> com.vk.auth.main.AuthRouter,
    private val authMetaInfo: com.vk.auth.main.VkAuthMetaInfo,
    private val oAuthErrorRouter: com.vk.auth.oauth.OAuthErrorRouter,
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
) : SimpleAuthObserver() {

    override fun onNext(authResult: com.vk.auth.api.models.AuthResult) {
        com.vk.auth.main.AuthLib.forEachCallback { it.onAuth(authResult) }
    }

    override fun onNeedValidation(answer: com.vk.superapp.core.api.models.AuthAnswer, authState: com.vk.superapp.api.states.VkAuthState) {
        routerProvider().openBaseCheck(
            authState,
            answer.phoneMask,
            answer.validationSid,
            com.vk.auth.utils.CodeStateUtils.getCodeStateFromAuthAnswer(answer),
            answer.useLoginInRestore,
            answer.deviceName.orEmpty(),
        )
    }

    override fun onIncorrectLoginData(
        authState: com.vk.superapp.api.states.VkAuthState,
        answer: com.vk.superapp.core.api.models.AuthAnswer,
        commonError: com.vk.auth.commonerror.error.common.CommonApiError,
    ) {
        commonError.show()
    }

    override fun onInvalidRequest(
        authState: com.vk.superapp.api.states.VkAuthState,
        answer: com.vk.superapp.core.api.models.AuthAnswer,
        commonError: com.vk.auth.commonerror.error.common.CommonApiError,
    ) {
        commonError.show()
    }

    override fun onInvalidExchangeToken(
        authAnswer: com.vk.superapp.core.api.models.AuthAnswer,
        commonError: com.vk.auth.commonerror.error.common.CommonApiError,
    ) {
        commonError.show()
    }

    override fun onNeedSignUp(info: com.vk.auth.signup.VkAdditionalSignUpData) {
        strategyProvider().onNeedSignUpOnAuth(info, authActionsDelegate)
    }

    override fun onExchangeSilentTokenError(message: String?, commonError: com.vk.auth.commonerror.error.common.CommonApiError) {
        commonError.show { message?.let { viewProvider()?.showErrorMessage(it) } }
    }

    override fun onTooManyRequest(
        answer: com.vk.superapp.core.api.models.AuthAnswer,
        commonError: com.vk.auth.commonerror.error.common.CommonApiError,
    ) {
        commonError.show()
    }

    override fun onBan(banInfo: com.vk.superapp.core.api.models.BanInfo) {
        routerProvider().openBanScreen(banInfo)
    }

    override fun onNetworkError(e: Throwable, commonError: com.vk.auth.commonerror.error.common.CommonApiError) {
        commonError.show()
    }

    override fun onOAuthSpecificError(error: com.vk.superapp.api.exceptions.AuthException.OAuthSpecificException) {
        oAuthErrorRouter.onOAuthSpecificError(error) { viewProvider()?.showErrorMessage(it) }
    }
}

/**
 * A presenter of a sign-in screen that signs in with a login and password: the screen shows a wrong
 * login or password itself, and the password can be restored.
 */
abstract class BasePasswordAuthPresenter<V : AuthView> : BaseAuthPresenter<V>() {

    override fun getAuthScreen(): com.vk.auth.main.AuthStatSender.Screen = com.vk.auth.main.AuthStatSender.Screen.UNKNOWN

    /** The observer that the screen's password sign-in runs with. */
    protected open val authObserver: BasePasswordPresenterAuthObserver
        get() = BasePasswordPresenterAuthObserver()

    abstract fun onForgetPasswordClick()

    /** Shows the screen's wrong login or password error. */
    abstract fun showIncorrectLoginError()

    /** Handles the sign-in as the presenter's observer does, and shows a wrong login or password. */
    protected open inner class BasePasswordPresenterAuthObserver : PresenterAuthObserver() {
        override fun onIncorrectLoginData(
            authState: com.vk.superapp.api.states.VkAuthState,
            answer: com.vk.superapp.core.api.models.AuthAnswer,
            commonError: com.vk.auth.commonerror.error.common.CommonApiError,
        ) {
            super.onIncorrectLoginData(authState, answer, commonError)
            showIncorrectLoginError()
        }
    }
}
