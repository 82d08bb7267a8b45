/*
 * Renders the exchange-login screen, where the user continues as one of the stored accounts in the
 * carousel or picks another route. After inflation, onViewCreated binds the buttons to
 * ExchangeLoginPresenter actions and builds the terms controller from the continue button's text,
 * and onDestroyView releases that controller. Settings mode switches the carousel's configuring
 * state and swaps the disabled-buttons group with the done button under a fade transition.
 * setUiLocked and updateContinueButton keep the extra buttons and the continue label in step with
 * the presenter's state.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.auth.common.R
import com.vk.auth.init.carousel.BaseProfileCarouselFragment
import com.vk.auth.terms.TermsControllerNew
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.UserItem

open class ExchangeLoginFragment : BaseProfileCarouselFragment<ExchangeLoginPresenter>(), ExchangeLoginView {

    private lateinit var useAnotherAccountButton: View
    /**
     * The layout may lack a register button, so this stays nullable and every use of it is
     * null-safe.
     */
    private var registerButton: View? = null
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private lateinit var legalNotesView: TextView
    private lateinit var termsController: TermsControllerNew

    override fun attachView() {
        presenter.attachView(this)
    }

    override val eventScreen get() = SchemeStatSak.EventScreen.START_PROCEED_AS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.vk_auth_exchange_login_fragment, container, false)

    override fun onDestroyView() {
        termsController.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Fades the button changes while excluding the carousel and its children from the transition.
     * beginDelayedTransition must run before the visibility changes it is meant to animate.
     */
    protected open fun onSettingsDone() {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            TransitionSet()
                .addTransition(Fade())
                .excludeTarget(userCarousel, true)
                .excludeChildren(userCarousel, true)
        )
        userCarousel.setConfiguring(false)
        disabledSettingsButtons.setVisible()
        settingsDoneButton.setGone()
    }

    /**
     * Mirror of onSettingsDone: it enters configuring mode, hides the disabled-buttons group and
     * shows the done button under the same fade.
     */
    protected open fun onSettingsOpen() {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            TransitionSet()
                .addTransition(Fade())
                .excludeTarget(userCarousel, true)
                .excludeChildren(userCarousel, true)
        )
        userCarousel.setConfiguring(true)
        disabledSettingsButtons.setInvisible()
        settingsDoneButton.setVisible()
    }

    protected open fun onUserSelected(users: List<UserItem>, index: Int) {
        updateContinueButton(users, index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useAnotherAccountButton = view.findViewById(R.id.use_another_account)!!
        useAnotherAccountButton.setOnClickListenerWithLock { presenter.onUseAnotherAccountCLick() }
        registerButton = view.findViewById<View>(R.id.register)?.apply {
            setOnClickListenerWithLock { presenter.onSignUpClick() }
        }
        settingsButton = view.findViewById(R.id.settings)!!
        settingsButton.setOnClickListener { onSettingsOpen() }
        settingsDoneButton = view.findViewById(R.id.settings_done)!!
        settingsDoneButton.setOnClickListener { onSettingsDone() }
        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)!!
        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)!!
        // Runs after super.onViewCreated, so continueButton can already be read here. Its label is
        // passed to the terms controller, with an empty string used when the button or its text is
        // absent.
        termsController = TermsControllerNew(presenter, legalNotesView, continueButton?.text?.toString().orEmpty())
        // The logo is optional in the layout, and a click on it goes to the presenter's debug
        // router.
        view.findViewById<View?>(R.id.logo)?.setOnClickListenerWithLock { presenter.onLogoClick() }
    }

    /**
     * Extends the base lock to this screen's extra buttons. The settings-done button is left
     * untouched.
     */
    override fun setUiLocked(lock: Boolean) {
        super.setUiLocked(lock)
        val enable = !lock
        useAnotherAccountButton.isEnabled = enable
        registerButton?.isEnabled = enable
        settingsButton.isEnabled = enable
    }

    override fun updateContinueButton(users: List<UserItem>, index: Int) {
        // With users [A, B] and index 1, the label reads continue-as with B's first name, while a
        // single user gets the generic label. The index must lie within users.
        continueButton?.text = if (users.size > 1) {
            getString(R.string.vk_auth_account_continue_as, users[index].firstName)
        } else {
            getString(R.string.vk_auth_account_continue)
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): ExchangeLoginPresenter {
        return ExchangeLoginPresenter(savedInstanceState)
    }
}
