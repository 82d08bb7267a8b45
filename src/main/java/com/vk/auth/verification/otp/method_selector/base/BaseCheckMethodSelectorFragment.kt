/*
 * Hosts the phone-confirmation code screen and relays the user's actions to a presenter, while the
 * presenter drives the screen back through the CheckView callbacks. Arguments written by
 * createBundle are read back in onAttach, before any view exists. onViewCreated then finds the
 * views, wraps them in a CodeViewDelegate and builds three controllers, one each for titles,
 * buttons and edit texts. Code states and errors are spread across those controllers, and choosing
 * another verification method goes through a selector router whose callback forwards the choice to
 * the presenter. Subclasses provide attachView, which runs last in onViewCreated, and can extend
 * extractArguments.
 */
package com.vk.auth.verification.otp.method_selector.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.ui.VkAuthErrorStatedEditText
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.delegates.CodeViewDelegate
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.method_selection.impl.MethodSelectorRouterImpl
import com.vk.auth.verification.otp.method_selector.controllers.MethodSelectorButtonsController
import com.vk.auth.verification.otp.method_selector.controllers.MethodSelectorEditTextsController
import com.vk.auth.verification.otp.method_selector.controllers.MethodSelectorTitlesController
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.snackbar.VkSnackbar
import com.vk.registration.funnels.RegistrationElementsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.TrackingTextWatcher
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.utils.styledSak
import com.vk.auth.common.R
import io.reactivex.rxjava3.core.Observable

/**
 * Fragment that provides an EditText or some number of EditTexts to confirm a phone.
 */
abstract class BaseCheckMethodSelectorFragment<P : CheckMethodSelectorContract.CheckPresenter<*>> : BaseAuthFragment<P>(),
    CheckMethodSelectorContract.CheckView {

    /**
     * Nullable because the bundle may hold no initial method, in which case it stays null after
     * extractArguments.
     */
    protected var verificationMethodState: VerificationMethodState? = null
    /**
     * Both lateinit fields are set in extractArguments during onAttach, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var validationSid: String
    protected lateinit var presenterInfo: CheckPresenterInfo

    private lateinit var errorTextView: TextView
    private lateinit var codeEditText: VkAuthErrorStatedEditText
    private lateinit var root: View
    private lateinit var codeViewDelegate: CodeViewDelegate
    private lateinit var titlesController: MethodSelectorTitlesController
    private lateinit var buttonsController: MethodSelectorButtonsController
    private lateinit var editTextsController: MethodSelectorEditTextsController
    private lateinit var loader: ProgressBar
    /**
     * Starts false, so the first onStart skips clipboard processing; only a return from onStop
     * turns it on.
     */
    private var shouldProcessClipboard = false

    /**
     * Each call builds a fresh listener, and presenter is read only when a click happens, not when
     * the factory is created or invoked.
     */
    private val confirmAnotherWayClickFactory = { View.OnClickListener { presenter.onConfirmAnotherWayClick() } }

    abstract fun attachView()

    /**
     * Watchers are added only for sign-up, and removeTrackingTextWatchers checks the same
     * condition so that adds and removes stay paired.
     */
    override fun addTrackingTextWatchers() {
        if (presenterInfo is CheckPresenterInfo.SignUp) {
            codeViewDelegate.addTextChangedListener(trackingTextWatcher)
        }
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun codeChangeEvents(): Observable<TextViewTextChangeEvent> {
        return codeViewDelegate.textChangeEvents()
    }

    override fun createTitleController() {
        titlesController = MethodSelectorTitlesController(root)
    }

    /**
     * Device name, validation sid and presenter info must be present, or checkNotNull throws
     * IllegalStateException; createBundle always writes a device name, empty by default. Overrides
     * should call this so the lateinit fields still get set.
     */
    protected open fun extractArguments() {
        with(arguments) {
            this?.getString(KEY_PHONE_MASK)
            checkNotNull(this?.getString(KEY_PHONE_DEVICE_NAME))
            validationSid = checkNotNull(this?.getString(KEY_VALIDATION_SID))
            presenterInfo = checkNotNull(this?.getParcelable(KEY_PRESENTER_INFO))
            verificationMethodState = this?.getParcelable(KEY_INITIAL_VERIFICATION_METHOD)
            this?.getBoolean(KEY_REQUEST_ACCESS_FACTOR)
        }
    }

    override val eventScreen get() = SchemeStatSak.EventScreen.VERIFICATION_PHONE_VERIFY

    override fun hideErrorCodeState() {
        codeViewDelegate.hideCodeError()
        buttonsController.setErrorState(false)
        codeEditText.setErrorState(false)
        errorTextView.setGone()
    }

    override fun lockContinueButton() {
        buttonsController.lockContinueButton()
    }

    /**
     * Arguments are read before super.onAttach so that presenterInfo and validationSid are ready
     * for onViewCreated and the other lifecycle steps that follow.
     */
    override fun onAttach(context: Context) {
        extractArguments()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return makeScrollable(inflater, container, R.layout.vk_auth_check_fragment)
    }

    /**
     * Detaching before super lets the presenter stop calling into views that are about to be
     * destroyed.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * For example, the user leaves to copy the code from a messages app: onStop sets the flag, and
     * on return the presenter is asked to check the clipboard once, after the view's pending
     * layout work, and the flag is cleared.
     */
    override fun onStart() {
        super.onStart()
        if (shouldProcessClipboard) {
            view?.post { presenter.onClipboardProcess() }
            shouldProcessClipboard = false
        }
    }

    override fun onStop() {
        shouldProcessClipboard = true
        super.onStop()
    }

    /**
     * Order matters: codeViewDelegate must exist before editTextsController and
     * addTrackingTextWatchers use it, and attachView runs last so subclasses find every view and
     * controller initialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root = view

        updateTitleMargins(view.findViewById(R.id.title))
        codeEditText = view.findViewById(R.id.code_edit_text)
        // The !! throws NullPointerException if the inflated layout lacks this view; the loader
        // lookup below behaves the same way.
        errorTextView = view.findViewById(R.id.error_subtitle)!!
        codeViewDelegate = CodeViewDelegate(
            oldCodeEditText = codeEditText,
            oldErrorView = errorTextView,
            newCodeEditText = view.findViewById(R.id.new_code_edit_text)
        )
        editTextsController = MethodSelectorEditTextsController(codeViewDelegate)
        loader = view.findViewById(R.id.vk_auth_check_progress)!!

        addTrackingTextWatchers()

        val container = view.findViewById<ConstraintLayout>(R.id.base_check_container)
        buttonsController = MethodSelectorButtonsController(container, confirmAnotherWayClickFactory)
        // continueButton is nullable, so a layout without it simply gets no continue handler.
        continueButton?.setOnClickListenerWithLock {
            presenter.onContinueClick()
        }

        attachView()
    }

    override fun removeTrackingTextWatchers() {
        if (presenterInfo is CheckPresenterInfo.SignUp) {
            codeViewDelegate.removeTextChangedListener(trackingTextWatcher)
        }
    }

    override fun setCode(code: String) {
        codeViewDelegate.setCode(code)
    }

    /**
     * The flag is inverted: locking the UI disables code input, unlocking enables it.
     */
    override fun setUiLocked(lock: Boolean) {
        codeViewDelegate.setIsEnabled(!lock)
    }

    /**
     * One state is pushed through all three controllers so that titles, buttons and code fields
     * show the same state.
     */
    override fun showByCodeState(codeState: BaseCodeState) {
        titlesController.updateTitlesByState(codeState)
        buttonsController.updateButtonsByState(codeState)
        editTextsController.updateEditTextsByState(codeState)
    }

    override fun showCodeKeyboard() {
        codeViewDelegate.showKeyboard()
    }

    override fun showConfirmAnotherWay(isVisible: Boolean) {
        buttonsController.updateConfirmAnotherWayVisibility(isVisible)
    }

    /**
     * Four different error modes are possible:
     * - If network error is emitted, we show snackbar on top
     * - If incorrect confirmation code is entered, the code field and the buttons
     * are switched to the error state.
     * - If the new code field is used, we show error by using [CodeViewDelegate]
     * - Otherwise the error is shown by [showErrorMessage]
     *
     * @param errorText error text to show
     * @param isNetworkError if we should show snackbar on
     * top or usual error message.
     */
    override fun showCustomError(
        errorText: String,
        isNetworkError: Boolean,
        isErrorCodeError: Boolean,
    ) {
        // Branches are checked in priority order. With isNetworkError=true and
        // isErrorCodeError=true, only the snackbar appears. With false and true, the code field
        // and buttons switch to their error look and errorText is not shown. The snackbar appears
        // only while the fragment has a context.
        if (isNetworkError) {
            context?.styledSak()?.also { ctx ->
                VkSnackbar.Builder(ctx, superappUi.isDarkThemeActive())
                    .setMessage(errorText)
                    .setIcon(R.drawable.vk_icon_error_circle_24)
                    .setIconTint(ctx.resolveColor(R.attr.vk_destructive))
                    .setShowFromTop()
                    .show()
            }
        } else {
            if (isErrorCodeError) {
                codeViewDelegate.showCodeError()
                buttonsController.setErrorState(true)
            } else {
                // Which of the two code fields is active decides where the message goes: the
                // delegate shows it for the new field, and showErrorMessage handles the old one.
                if (codeViewDelegate.useNewEditText) {
                    codeViewDelegate.showError(errorText)
                } else {
                    showErrorMessage(errorText)
                }
            }
        }
    }

    override fun showMethodSelectorView() {
        // requireActivity throws if the fragment is detached; the validation sid is passed along
        // so the selector works on the same validation.
        methodSelectorRouter.showSelector(
            fm = requireActivity().supportFragmentManager,
            callback = selectorCallback,
            additionalData = MethodSelectorAdditionalData(sid = validationSid)
        )
    }

    override fun showProgress(active: Boolean) {
        loader.isVisible = active
    }

    override fun unlockContinueButton() {
        buttonsController.unlockContinueButton()
    }

    /**
     * Property initialisers run at construction, so this watcher exists before onViewCreated adds
     * it.
     */
    private val trackingTextWatcher = TrackingTextWatcher(
        TrackingElement.Registration.SMS_CODE,
        RegistrationElementsTracker
    )

    private val methodSelectorRouter = MethodSelectorRouterImpl()

    /**
     * Both lambdas read presenter only when the selector invokes them, so building the callback at
     * construction does not touch the presenter early.
     */
    private val selectorCallback: MethodSelectorCallbackImpl = MethodSelectorCallbackImpl(
        onVerificationTypeClick = { method -> presenter.onVerificationTypeClick(method) },
        onRestoreAccessClick = { presenter.onRestoreClicked() }
    )

    /**
     * Input for createBundle; derivedArgsCount lets subclasses enlarge the bundle's initial
     * capacity for the extra keys their creator adds.
     */
    data class BundleArgs(
        val phoneMask: String? = null,
        val validationSid: String,
        val presenterInfo: CheckPresenterInfo,
        val verificationMethodState: VerificationMethodState? = null,
        val deviceName: String = "",
        val login: String? = null,
        val derivedArgsCount: Int = 0,
        val hasAnotherVerificationMethods: Boolean = false,
        val satToken: String? = null,
        val requestAccessFactor: Boolean = false,
        val creator: Bundle.() -> Unit = {}
    )

    companion object {
        const val KEY_PHONE_MASK = "phoneMask"
        const val KEY_PHONE_DEVICE_NAME = "deviceName"
        const val KEY_VALIDATION_SID = "validationSid"
        const val KEY_PRESENTER_INFO = "presenterInfo"
        const val KEY_INITIAL_VERIFICATION_METHOD = "verificationMethod"
        const val KEY_REQUEST_ACCESS_FACTOR = "requestAccessFactor"

        // creator runs after the base keys are written, so it can add subclass keys or overwrite
        // base ones. A null phoneMask or verificationMethodState is stored as null and read back
        // as null. Capacity is derivedArgsCount + BASE_BUNDLE_SIZE, for example 3 + 7 = 10.
        internal fun createBundle(bundleArgs: BundleArgs): Bundle {
            return Bundle(bundleArgs.derivedArgsCount + BASE_BUNDLE_SIZE).apply {
                putString(KEY_PHONE_MASK, bundleArgs.phoneMask)
                putString(KEY_PHONE_DEVICE_NAME, bundleArgs.deviceName)
                putString(KEY_VALIDATION_SID, bundleArgs.validationSid)
                putParcelable(KEY_PRESENTER_INFO, bundleArgs.presenterInfo)
                putParcelable(KEY_INITIAL_VERIFICATION_METHOD, bundleArgs.verificationMethodState)
                putBoolean(KEY_REQUEST_ACCESS_FACTOR, bundleArgs.requestAccessFactor)
                bundleArgs.creator(this)
            }
        }

        // Capacity hint added to derivedArgsCount when the bundle is created.
        private const val BASE_BUNDLE_SIZE = 7
    }

    override fun changeDeviceName(deviceName: String) {
    }
}
