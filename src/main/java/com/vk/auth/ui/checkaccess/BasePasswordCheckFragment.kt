/*
 * Drives a bottom-sheet password check. The fragment binds its views and passes the
 * PasswordCheckInitStructure from its arguments to PasswordCheckPresenter. The presenter then
 * calls back through the PasswordCheckContract.View methods to show loading, content, inline
 * errors, a retry panel or success. The presenter is built in onCreate, and initFlow runs only
 * after every view is bound in onViewCreated, so callbacks from initFlow find each lateinit view
 * set. Subclasses can reuse presenter, retryBtn and errorImage, and can override showLayout.
 */
package com.vk.auth.ui.checkaccess

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.vk.auth.common.R
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.main.AuthLib
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkAuthTextView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.verification.checkaccess.router.VkCheckAccessBottomSheetRouter
import com.vk.core.extensions.bind
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BasePasswordCheckFragment : VkAuthBottomSheetFragment(), PasswordCheckContract.View {

    private lateinit var contentGroup: Group
    private lateinit var progress: ProgressBar
    private lateinit var continueBtn: VkLoadingButton
    private lateinit var passwordEditText: VkAuthPasswordView
    private lateinit var errorView: TextView
    private lateinit var retryLayout: LinearLayout
    protected lateinit var retryBtn: VkAuthTextView
    private lateinit var errorTitle: TextView
    private lateinit var errorDescription: TextView
    protected lateinit var errorImage: ImageView

    protected lateinit var presenter: PasswordCheckPresenter

    /**
     * Holds the password text-change subscription and is disposed in onDestroy, together with the
     * presenter.
     */
    private val disposables = CompositeDisposable()
    private lateinit var checkPasswordData: PasswordCheckInitStructure

    /**
     * Set only by screenSucceed, and read by onDestroy to tell a successful close from a cancel.
     */
    private var isScreenSucceeded = false

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    override fun getTheme(): Int {
        return R.style.VkFastLoginBottomSheetTheme
    }

    /**
     * Loading here shows only on the continue button. The full-screen progress bar is driven by
     * showContent, showLayout and showErrorAndRetryButton.
     */
    override fun hideProgress() {
        continueBtn.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate rather than onViewCreated, so it already exists when onDestroy
        // disposes it.
        presenter = PasswordCheckPresenter(
            requireContext(),
            this,
            VkCheckAccessBottomSheetRouter(requireContext())
        )
    }

    override fun onDestroy() {
        presenter.dispose()
        disposables.dispose()
        // Cancellation is reported to every AuthLib callback unless screenSucceed() ran first, so
        // any close that is not a success, including a swipe or back press, counts as a cancel; a
        // configuration change recreates the sheet and is no close.
        if (!isScreenSucceeded && activity?.isChangingConfigurations != true) {
            AuthLib.forEachCallback { it.onAccessFlowCancel() }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val description: TextView = view.findViewById(R.id.description)!!
        errorView = view.findViewById(R.id.error_view)!!
        passwordEditText = view.findViewById(R.id.password_container)
        progress = view.findViewById(R.id.progress)!!
        contentGroup = view.findViewById(R.id.content_group)!!
        continueBtn = view.findViewById(R.id.next)
        retryBtn = view.findViewById(R.id.retry_button)
        retryLayout = view.findViewById(R.id.retry_layout)!!
        errorTitle = view.findViewById(R.id.load_error_title)!!
        errorDescription = view.findViewById(R.id.load_error_description)!!
        errorImage = view.findViewById(R.id.load_error_icon)!!

        // Arguments must hold a PasswordCheckInitStructure under KEY_STRUCTURE, or the non-null
        // assertion throws here. Every initFlow and onPasswordEntered call reuses this same
        // structure.
        checkPasswordData = arguments?.getParcelable<PasswordCheckInitStructure>(KEY_STRUCTURE)!!

        continueBtn.setOnClickListener(::onContinueClick)
        retryLayout.setOnClickListener(::onRetryLayoutClick)
        presenter.initFlow(checkPasswordData)
        // Continue is enabled only while the field holds at least one character, so an empty
        // password is never submitted. Typing one character and then deleting it disables the
        // button again.
        passwordEditText
            .textChangeEvents()
            .subscribe { continueBtn.isEnabled = passwordEditText.getPassword().isNotEmpty() }
            .bind(disposables)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun screenSucceed() {
        // The flag is set before dismissing, so the onDestroy that follows does not report a
        // cancel.
        isScreenSucceeded = true
        dialog?.dismiss()
    }

    override fun showContent() {
        contentGroup.setVisible()
        progress.setInvisible()
    }

    override fun showError(text: String) {
        errorView.text = text
        errorView.setVisible()
        passwordEditText.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    /**
     * Hides the spinner and shows the retry panel. Only code 106 goes through commonError.show.
     * Every other code, null included, gets the network-error texts and a retry that reloads.
     */
    override fun showErrorAndRetryButton(code: Int?, commonError: CommonApiError) {
        progress.setInvisible()
        retryLayout.setVisible()
        when (code) {
            // the user has neither a password nor a phone
            106 -> {
                commonError.show {
                    // In this case the retry button starts phone binding instead of reloading.
                    retryBtn.setOnClickListener { presenter.onBindPhoneCLick() }
                    errorImage.setImageDrawable(
                        context?.getDrawableWithTintWithAttrRes(
                            R.drawable.vk_icon_info_outline_56,
                            R.attr.vk_dynamic_blue
                        )
                    )
                    errorTitle.text = context?.getString(R.string.vk_auth_load_not_enough_parameters)
                    errorDescription.text = context?.getString(R.string.vk_auth_load_user_has_neither_password_nor_phone)
                    retryBtn.text = context?.getString(R.string.vk_auth_phone_bind_phone)
                }
            }
            else -> {
                // Reassigned on each call, so a button left in phone-binding mode by an earlier
                // 106 error goes back to reloading.
                retryBtn.setOnClickListener(::onRetryClick)
                errorImage.setImageDrawable(
                    context?.getDrawableWithTintWithAttrRes(
                        R.drawable.vk_icon_globe_cross_outline_56,
                        R.attr.vk_icon_secondary
                    )
                )
                errorTitle.text = context?.getString(R.string.vk_auth_load_network_title_error)
                errorDescription.text = context?.getString(R.string.vk_auth_load_network_error)
            }
        }
    }

    override fun showProgress() {
        continueBtn.setLoading(true)
    }

    override fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?) {
    }

    private fun onContinueClick(v: View) {
        presenter.onPasswordEntered(passwordEditText.getPassword(), checkPasswordData)
    }

    private fun onRetryLayoutClick(v: View) {
        showLayout()
    }

    private fun onRetryClick(v: View) {
        showLayout()
    }

    /**
     * Shared by the retry panel and the retry button. It swaps the panel for the spinner and
     * restarts initFlow with the same structure.
     */
    protected open fun showLayout() {
        progress.setVisible()
        retryLayout.setInvisible()
        presenter.initFlow(checkPasswordData)
    }

    protected companion object {
        const val KEY_STRUCTURE = "structure"
    }

}
