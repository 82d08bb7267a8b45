// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.base): called members only.
package com.vk.auth.verification.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.common.R
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.ui.VkAuthErrorStatedEditText
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.controllers.TitlesController
import com.vk.auth.verification.base.delegates.CodeViewDelegate
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.base.ui.VkCheckEditText
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A code check screen's presenter: keeps the code state (restored from the saved state), takes the
 * typed code and hands a complete one to [useCode]; subclasses send and confirm the code.
 */
abstract class BaseCheckPresenter<V : CheckContract.CheckView>(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    protected val info: CheckPresenterInfo,
) : BaseAuthPresenter<V>(), CheckContract.CheckPresenter<V> {

    /** The current state; each new state remembers the one before it (see CodeState.prev). */
    protected var codeState: CodeState = savedState.restoreCodeState() ?: initialCodeState ?: CodeState.SmsWait()
        set(value) {
            if (value !== field) value.withPrev(field)
            field = value
            updateViewByState()
        }

    /** The code typed so far. */
    protected var code: String = ""

    override fun attachView(view: V) {
        super.attachView(view)
        view.createTitleController(info is CheckPresenterInfo.SignUp)
        updateViewByState()
        view.codeChangeEvents()
            .subscribe {
                code = it.text().toString()
                view.hideErrorCodeState()
                updateViewByState()
                if (codeState.digitsCount > 0 && code.length == codeState.digitsCount) useCode(code)
            }
            .disposeOnDetach()
        view.showCodeKeyboard()
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putParcelable(KEY_CODE_STATE, codeState)
    }

    override fun onContinueClick() {
        useCode(code)
    }

    /** Starts over with an empty code; subclasses then ask for a new one. */
    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        code = ""
        view?.setCode("")
        trackCodeState()
    }

    override fun onConfirmError() {
        view?.showCustomError(getString(R.string.vk_auth_wrong_code), isErrorCodeError = true)
    }

    override fun onAnotherPhoneClick(sid: String) {
        signUpRouter.openEnterPhone(sid)
    }

    override fun onRestoreClicked(login: String) {
        authRouter.openRestore(com.vk.auth.restore.RestoreReason.ForgetPassword(login, null, com.vk.auth.restore.RestoreNavValue.AUTH_SCREEN))
    }

    /** Opens the password screen for the login being checked. */
    override fun onLoginByPasswordClicked(allowVerifyByPhone: Boolean) {
        val login = when (val info = info) {
            is CheckPresenterInfo.SignUp -> info.verificationData.login
            is CheckPresenterInfo.MethodSelectorAuth -> info.verificationData.login
            is CheckPresenterInfo.PasswordLessAuth -> info.verificationData.login
            is CheckPresenterInfo.Validation -> info.phone
            is CheckPresenterInfo.Auth -> null
        } ?: return
        authRouter.openPasswordMethodSelectorCheck(
            com.vk.auth.fullscreenpassword.FullscreenPasswordData(login = login, isLoginRestoreAllowed = allowVerifyByPhone)
        )
    }

    /** The stand-in reads no clipboard. */
    override fun onClipboardProcess(): Boolean = false

    /** Called with a complete code; subclasses send it. */
    protected open fun useCode(code: String) {
        view?.hideErrorCodeState()
    }

    /** A sign-up's confirmed code continues the sign-up. */
    protected open fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        statSender.onValidatePhoneConfirmSuccess(getAuthScreen())
        val signUpInfo = info as? CheckPresenterInfo.SignUp ?: return
        signUpStrategy.onPhoneConfirmedInternal(signUpInfo.verificationData, vkAuthConfirmResponse, authActionsDelegate)
    }

    /** A failed confirm of [sid]'s code: a wrong code marks the field, any other error is shown. */
    protected fun onConfirmError(sid: String, commonError: CommonApiError) {
        val error = commonError.error
        statSender.onValidatePhoneConfirmError(getAuthScreen(), error)
        VKCLogger.e("code confirm failed for sid $sid: $error")
        if (error is com.vk.api.sdk.exceptions.VKApiExecutionException && error.code == WRONG_CODE) {
            onConfirmError()
        } else {
            commonError.show { view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, error)) }
        }
    }

    protected fun updateViewByState() {
        val view = view ?: return
        view.showByCodeState(codeState)
        if (code.isBlank()) view.lockContinueButton() else view.unlockContinueButton()
    }

    /** Logs the state the screen is in. */
    protected fun trackCodeState() {
        VKCLogger.d("code check ${getAuthScreen()}: ${codeState.javaClass.simpleName}")
    }

    /** Disposes [disposable] when the presenter is destroyed. */
    @JvmName("disposeOnDestroyOf")
    protected fun disposeOnDestroy(disposable: Disposable): Boolean = onDestroyDisposables.add(disposable)

    private companion object {
        const val KEY_CODE_STATE = "VkAuthLib_codeState"
        const val WRONG_CODE = 1110

        @Suppress("DEPRECATION")
        fun Bundle?.restoreCodeState(): CodeState? = when {
            this == null -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(KEY_CODE_STATE, CodeState::class.java)
            else -> getParcelable(KEY_CODE_STATE) as? CodeState
        }
    }
}

/** The arguments of a code check screen, as [BaseCheckFragment.createBundle] writes them. */
internal class CheckArgs(bundle: Bundle?) {
    val phoneMask: String? = bundle?.getString(KEY_PHONE_MASK)
    val validationSid: String = bundle?.getString(KEY_VALIDATION_SID).orEmpty()
    val presenterInfo: CheckPresenterInfo = checkNotNull(bundle?.parcelable(KEY_PRESENTER_INFO, CheckPresenterInfo::class.java))
    val initialCodeState: CodeState? = bundle?.parcelable(KEY_INITIAL_CODE_STATE, CodeState::class.java)
    val deviceName: String = bundle?.getString(KEY_DEVICE_NAME).orEmpty()
    val login: String? = bundle?.getString(KEY_LOGIN)
    val hasAnotherVerificationMethods: Boolean = bundle?.getBoolean(KEY_HAS_ANOTHER_METHODS) ?: false
    val satToken: String? = bundle?.getString(KEY_SAT_TOKEN)
    val requestAccessFactor: Boolean = bundle?.getBoolean(KEY_REQUEST_ACCESS_FACTOR) ?: false

    companion object {
        const val KEY_PHONE_MASK = "phoneMask"
        const val KEY_VALIDATION_SID = "validationSid"
        const val KEY_PRESENTER_INFO = "presenterInfo"
        const val KEY_INITIAL_CODE_STATE = "initialCodeState"
        const val KEY_DEVICE_NAME = "deviceName"
        const val KEY_LOGIN = "login"
        const val KEY_HAS_ANOTHER_METHODS = "hasAnotherVerificationMethods"
        const val KEY_SAT_TOKEN = "satToken"
        const val KEY_REQUEST_ACCESS_FACTOR = "requestAccessFactor"
        private const val BASE_SIZE = 9

        @Suppress("DEPRECATION")
        private fun <T : android.os.Parcelable> Bundle.parcelable(key: String, clazz: Class<T>): T? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz) else getParcelable(key)

        fun create(
            phoneMask: String?,
            validationSid: String,
            presenterInfo: CheckPresenterInfo,
            initialCodeState: CodeState?,
            deviceName: String,
            login: String?,
            derivedArgsCount: Int,
            hasAnotherVerificationMethods: Boolean,
            satToken: String?,
            requestAccessFactor: Boolean,
        ) = Bundle(BASE_SIZE + derivedArgsCount).apply {
            putString(KEY_PHONE_MASK, phoneMask)
            putString(KEY_VALIDATION_SID, validationSid)
            putParcelable(KEY_PRESENTER_INFO, presenterInfo)
            putParcelable(KEY_INITIAL_CODE_STATE, initialCodeState)
            putString(KEY_DEVICE_NAME, deviceName)
            putString(KEY_LOGIN, login)
            putBoolean(KEY_HAS_ANOTHER_METHODS, hasAnotherVerificationMethods)
            putString(KEY_SAT_TOKEN, satToken)
            putBoolean(KEY_REQUEST_ACCESS_FACTOR, requestAccessFactor)
        }
    }
}

/**
 * The views of a code check layout (title, subtitles, one-line and per-digit code fields, error
 * line, progress, continue and resend buttons) and how a code state shows on them.
 */
class CheckScreenViews internal constructor(
    private val root: View,
    private val args: CheckArgs,
    presenter: () -> CheckContract.CheckPresenter<*>,
) {
    private val codeEditText: VkAuthErrorStatedEditText = root.findViewById(R.id.code_edit_text)
    private val errorView: TextView = root.findViewById(R.id.error_subtitle)
    private val newCodeEditText: VkCheckEditText = root.findViewById(R.id.new_code_edit_text)
    private val progress: ProgressBar? = root.findViewById(R.id.vk_auth_check_progress)
    private val resendView: TextView? = root.findViewById(R.id.vk_auth_check_resend)
    val continueButton: VkLoadingButton? = root.findViewById(R.id.vk_auth_check_continue)
    val codeViewDelegate = CodeViewDelegate(codeEditText, errorView, newCodeEditText)
    private var titlesController: TitlesController? = null
    private var deviceName = args.deviceName
    private var isSignUp = false

    private val loginByPasswordView: TextView? = root.findViewById(R.id.vk_auth_check_login_by_password)

    init {
        continueButton?.setOnClickListener { presenter().onContinueClick() }
        resendView?.setOnClickListener { presenter().onResendClick(false) }
        loginByPasswordView?.setOnClickListener { presenter().onLoginByPasswordClicked(true) }
    }

    fun showLoginByPassword() {
        loginByPasswordView?.setVisible()
    }

    fun createTitleController(isSignUp: Boolean) {
        this.isSignUp = isSignUp
        titlesController = TitlesController(root, args.phoneMask, deviceName, args.presenterInfo, isSignUp)
    }

    fun changeDeviceName(deviceName: String) {
        this.deviceName = deviceName
        if (titlesController != null) createTitleController(isSignUp)
    }

    fun showByCodeState(codeState: BaseCodeState) {
        titlesController?.updateTitlesByState(codeState)
        codeViewDelegate.changeEditText(codeState.digitsCount > 0, codeState.digitsCount)
        if (codeState is CodeState && codeState.canResend()) resendView?.setVisible() else resendView?.setGone()
    }

    fun setContinueEnabled(enabled: Boolean) {
        continueButton?.isEnabled = enabled
    }

    fun setUiLocked(lock: Boolean) {
        codeViewDelegate.setIsEnabled(!lock)
        continueButton?.isEnabled = !lock
    }

    fun showProgress(active: Boolean) {
        if (active) progress?.setVisible() else progress?.setGone()
        continueButton?.setLoading(active)
    }

    fun hideErrorCodeState() {
        codeViewDelegate.hideCodeError()
        codeEditText.setErrorState(false)
        errorView.setGone()
    }

    /** A wrong code marks the field; other errors show their text (a network error as a toast). */
    fun showCustomError(errorText: String, isNetworkError: Boolean, isErrorCodeError: Boolean, showMessage: (String) -> Unit) {
        when {
            isNetworkError -> Toast.makeText(root.context, errorText, Toast.LENGTH_SHORT).show()
            isErrorCodeError -> codeViewDelegate.showCodeError()
            codeViewDelegate.useNewEditText -> codeViewDelegate.showError(errorText)
            else -> showMessage(errorText)
        }
    }
}

/** A full-screen code check: the check layout, its arguments and the code field. */
abstract class BaseCheckFragment<P : CheckContract.CheckPresenter<*>> : BaseAuthFragment<P>(), CheckScreenViewsOwner {

    private lateinit var args: CheckArgs
    private var screen: CheckScreenViews? = null

    protected val initialCodeState: CodeState? get() = args.initialCodeState
    protected val validationSid: String get() = args.validationSid
    protected val presenterInfo: CheckPresenterInfo get() = args.presenterInfo
    protected val phoneMask: String? get() = args.phoneMask
    protected val login: String? get() = args.login
    protected val satToken: String? get() = args.satToken
    protected val requestAccessFactor: Boolean get() = args.requestAccessFactor

    /** Attaches this screen to its presenter. */
    abstract fun attachView()

    override fun onCreate(savedInstanceState: Bundle?) {
        args = CheckArgs(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        makeScrollable(inflater, container, R.layout.vk_auth_check_fragment)

    /** Attaches through [attachView] only (not BaseAuthFragment's own attach), so the presenter is attached once. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screen = CheckScreenViews(view, args) { presenter }
        attachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screen = null
    }

    override val checkScreenViews: CheckScreenViews? get() = screen

    /** BaseAuthFragment has its own; the check views' one is used. */
    override fun setUiLocked(lock: Boolean) = super<CheckScreenViewsOwner>.setUiLocked(lock)

    /** BaseAuthFragment has its own; the check views' one is used. */
    override fun showProgress(active: Boolean) = super<CheckScreenViewsOwner>.showProgress(active)

    companion object {
        /** The arguments of a check screen; [derivedArgsCount] sizes the bundle for a subclass's own. */
        fun createBundle(
            phoneMask: String?,
            validationSid: String,
            presenterInfo: CheckPresenterInfo,
            initialCodeState: CodeState?,
            deviceName: String = "",
            login: String? = null,
            derivedArgsCount: Int = 0,
            hasAnotherVerificationMethods: Boolean = false,
            satToken: String? = null,
            requestAccessFactor: Boolean = false,
        ): Bundle = CheckArgs.create(
            phoneMask, validationSid, presenterInfo, initialCodeState, deviceName, login, derivedArgsCount,
            hasAnotherVerificationMethods, satToken, requestAccessFactor,
        )
    }
}

/** A code check in a bottom sheet, with the same arguments and views as [BaseCheckFragment]. */
abstract class BaseCheckBottomSheetFragment<P : CheckContract.CheckPresenter<*>> : BottomSheetDialogFragment(), CheckScreenViewsOwner {

    protected lateinit var presenter: P
    private lateinit var args: CheckArgs
    private var screen: CheckScreenViews? = null

    /** The sheet's layout. */
    abstract var layoutId: Int

    protected val initialCodeState: CodeState? get() = args.initialCodeState
    protected val validationSid: String get() = args.validationSid
    protected val presenterInfo: CheckPresenterInfo get() = args.presenterInfo
    protected val satToken: String? get() = args.satToken
    protected val requestAccessFactor: Boolean get() = args.requestAccessFactor

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    /** Attaches this screen to its presenter. */
    abstract fun attachView()

    @Suppress("UNCHECKED_CAST")
    private val viewPresenter: AuthPresenter<AuthView> get() = presenter as AuthPresenter<AuthView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = CheckArgs(arguments)
        presenter = createPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen = CheckScreenViews(view, args) { presenter }
        attachView()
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
        viewPresenter.detachView()
        screen = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override val checkScreenViews: CheckScreenViews? get() = screen

    override fun showErrorMessage(message: String) {
        DefaultAuthView(requireActivity()).showErrorMessage(message)
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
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
}

/**
 * A code check screen whose check view members are carried out by its [CheckScreenViews]; the
 * full-screen and the bottom sheet check share them. Without views (before the view exists or
 * after it is gone) the members do nothing.
 */
interface CheckScreenViewsOwner : CheckContract.CheckView {
    /** The screen's check views while its view exists. */
    val checkScreenViews: CheckScreenViews?

    override fun showLoginByPassword() {
        checkScreenViews?.showLoginByPassword()
    }

    override fun showCodeKeyboard() {
        checkScreenViews?.codeViewDelegate?.showKeyboard()
    }

    override fun codeChangeEvents(): Observable<TextViewTextChangeEvent> =
        checkScreenViews?.codeViewDelegate?.textChangeEvents() ?: Observable.empty()

    override fun setCode(code: String) {
        checkScreenViews?.codeViewDelegate?.setCode(code)
    }

    override fun lockContinueButton() {
        checkScreenViews?.setContinueEnabled(false)
    }

    override fun unlockContinueButton() {
        checkScreenViews?.setContinueEnabled(true)
    }

    override fun hideErrorCodeState() {
        checkScreenViews?.hideErrorCodeState()
    }

    override fun showCustomError(errorText: String, isNetworkError: Boolean, isErrorCodeError: Boolean) {
        checkScreenViews?.showCustomError(errorText, isNetworkError, isErrorCodeError, ::showErrorMessage)
    }

    override fun changeDeviceName(deviceName: String) {
        checkScreenViews?.changeDeviceName(deviceName)
    }

    override fun createTitleController(isSignUp: Boolean) {
        checkScreenViews?.createTitleController(isSignUp)
    }

    override fun showByCodeState(codeState: CodeState) {
        checkScreenViews?.showByCodeState(codeState)
    }

    override fun setUiLocked(lock: Boolean) {
        checkScreenViews?.setUiLocked(lock)
    }

    override fun showProgress(active: Boolean) {
        checkScreenViews?.showProgress(active)
    }
}
