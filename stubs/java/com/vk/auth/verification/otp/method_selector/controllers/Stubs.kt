// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.controllers): called members only.
package com.vk.auth.verification.otp.method_selector.controllers

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.auth.common.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible

/**
 * The buttons of the method-selector check screen in [container]: continue (hidden while loading,
 * enabled once a code is typed) and "confirm another way" (its listener made by
 * [confirmAnotherWayClickFactory]).
 */
class MethodSelectorButtonsController(
    container: ConstraintLayout,
    confirmAnotherWayClickFactory: () -> View.OnClickListener,
) {
    private val continueButton: VkLoadingButton? = container.findViewById(R.id.vk_auth_check_continue)
    private val anotherWayButton: TextView? = container.findViewById(R.id.vk_auth_check_resend)
    private var anotherWayVisible = true
    private var isLoading = false

    init {
        anotherWayButton?.setOnClickListener(confirmAnotherWayClickFactory())
    }

    fun lockContinueButton() {
        continueButton?.isEnabled = false
    }

    fun unlockContinueButton() {
        continueButton?.isEnabled = true
    }

    /** A wrong code disables continue until the code changes. */
    fun setErrorState(isError: Boolean) {
        if (isError) lockContinueButton()
    }

    fun updateButtonsByState(codeState: BaseCodeState) {
        isLoading = codeState is MethodSelectorCodeState.Loading
        if (isLoading) continueButton?.setGone() else continueButton?.setVisible()
        showAnotherWay()
    }

    fun updateConfirmAnotherWayVisibility(isVisible: Boolean) {
        anotherWayVisible = isVisible
        showAnotherWay()
    }

    private fun showAnotherWay() {
        if (anotherWayVisible && !isLoading) anotherWayButton?.setVisible() else anotherWayButton?.setGone()
    }
}
