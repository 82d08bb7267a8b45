/*
 * Shows full-screen password entry. The arguments carry a FullscreenPasswordData that seeds the
 * presenter, and onViewCreated binds the views before attaching the presenter. Typing goes through
 * a text watcher into presenter.password, and clicks go to presenter actions. The presenter calls
 * back through the View methods to show or hide errors, lock buttons or close the screen. The
 * watcher and keyboard observer are added when the view is created and removed in onDestroyView.
 */
package com.vk.auth.fullscreenpassword

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak

internal open class FullscreenPasswordFragment : LandingFragment<FullscreenPasswordContract.Presenter<in FullscreenPasswordContract.View>>(), FullscreenPasswordContract.View {

    private lateinit var rootContainer: View
    private lateinit var subtitle: TextView
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private lateinit var forgetPassword: TextView
    private lateinit var verifyByPhone: View
    private var keyboardObserver: BottomPaddingKeyboardObserver? = null
    /**
     * Pushes every edit into the presenter, so it holds the current text; because the watcher is
     * attached, setPassword also passes through here and feeds the value back.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.password = s.toString()
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun createPresenter(savedInstanceState: Bundle?): FullscreenPasswordPresenter =
        FullscreenPasswordPresenter(getPasswordData())

    /**
     * Reads the Parcelable that createArgs stores under the same key; if the fragment is created
     * without arguments, requireArguments throws.
     */
    protected fun getPasswordData(): FullscreenPasswordData =
        requireArguments().getParcelable("FULLSCREEN_PASSWORD_DATA")

    override val eventScreen: SchemeStatSak.EventScreen get() = SchemeStatSak.EventScreen.AUTH_PASSWORD

    override fun hideIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = makeScrollable(inflater, null, R.layout.vk_auth_fullscreen_password)

    /**
     * Unregisters the keyboard observer and the text watcher before the superclass tears the view
     * down, so neither outlives the destroyed views.
     */
    override fun onDestroyView() {
        keyboardObserver?.let(KeyboardController::removeObserver)
        passwordView.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootContainer = view.findViewById(R.id.fullscreen_password_root_contrainer)!!
        subtitle = view.findViewById(R.id.sub_title)!!
        passwordContainer = view.findViewById(R.id.password_container)
        forgetPassword = view.findViewById<TextView>(R.id.fullscreen_password_forget_password)!!
            .also { it.setOnClickListener { presenter.onForgetPasswordClick() } }

        passwordView = view.findViewById<EditText>(R.id.vk_password)!!.also { it.addTextChangedListener(passwordTextWatcher) }

        errorView = view.findViewById(R.id.error_message)!!
        verifyByPhone = view.findViewById<View>(R.id.verify_by_phone)!!.also { it.setOnClickListener { presenter.onVerifyByPhoneClicked() } }

        // continueButton is nullable, so the click hookup is skipped when there is no button.
        continueButton?.setOnClickListener { presenter.onContinueClick() }

        // Registered with KeyboardController and kept in a field, so onDestroyView can remove this
        // same instance.
        keyboardObserver = BottomPaddingKeyboardObserver(rootContainer).apply(KeyboardController::addObserver)
        AuthUtils.showKeyboard(passwordView)
        // Called last, so every lateinit field is bound before the presenter can call back into
        // the view.
        presenter.attachView(this)
    }

    override fun setLoginButtonLocked(locked: Boolean) {
        continueButton?.isEnabled = !locked
    }

    override fun setPassword(password: String) {
        passwordView.setText(password)
    }

    /**
     * Unlocking does not simply enable continue: with lock=false and
     * isContinueButtonEnabled=false, the button stays disabled.
     */
    override fun setUiLocked(lock: Boolean) {
        continueButton?.isEnabled = !lock && presenter.isContinueButtonEnabled
        verifyByPhone.isEnabled = !lock
    }

    override fun showIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
    }

    /**
     * Besides revealing the phone option, this swaps the text of the forgot-password link.
     */
    override fun showVerifyByPhone() {
        verifyByPhone.setVisible()
        forgetPassword.setText(R.string.vk_auth_forgot_pass)
    }

    override fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean) {
        val userType = if (isLoginPhone) getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_phone)
        else getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_email)

        val text = getString(R.string.vk_auth_fullscreen_password_subtitle, userType, publicLogin)

        val loginStart = text.indexOf(publicLogin)
        val loginEnd = loginStart + publicLogin.length
        val spannable = SpannableStringBuilder(text)

        val context = requireContext()
        // Tints the login with the theme's primary text colour, resolved from the attribute for
        // the current context.
        val textPrimary = VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)
        spannable.setSpan(ForegroundColorSpan(textPrimary), loginStart, loginEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        subtitle.text = spannable
    }

    companion object {
        /**
         * Builds the argument bundle that getPasswordData reads back, and both must use the same
         * key.
         */
        fun createArgs(data: FullscreenPasswordData): Bundle {
            val bundle = Bundle(1)
            bundle.putParcelable("FULLSCREEN_PASSWORD_DATA", data)
            return bundle
        }
    }

}
