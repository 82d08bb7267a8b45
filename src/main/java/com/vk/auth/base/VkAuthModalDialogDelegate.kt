/*
 * Reports funnel events for a modal dialog: opening records a proceed to screen and keeps the
 * returned previous screen, and closing records a return at most once. When buttons may cancel, an
 * action click records its own return and suppresses the later close report.
 */
package com.vk.auth.base

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

class VkAuthModalDialogDelegate(
    private val screen: EventScreen,
    private val cancellableByButtonsClick: Boolean = false
) : BaseModalDialogFragment.TrackingEventDelegate {

    /**
     * Предыдущий экран, с которого был переход на [screen]
     * Является результатом возвращаемым в
     * [RegistrationFunnelsTracker.onScreenProceed] предыдущего экрана
     */
    private var previousScreen: EventScreen? = null
    /**
     * Cleared by whichever reports first, close or action click, so only one return event is sent.
     */
    private var returnNotReported = true

    override fun onDialogFragmentOpen() {
        previousScreen = RegistrationFunnelsTracker.onScreenProceed(previousScreen, screen, null)
    }

    override fun onDialogFragmentClose() {
        if (returnNotReported) {
            RegistrationFunnelsTracker.onScreenReturn(screen, previousScreen)
            returnNotReported = false
        }
    }

    fun onActionClick() {
        if (cancellableByButtonsClick) {
            RegistrationFunnelsTracker.onReturnFromDialogWithAction(screen, previousScreen)
            returnNotReported = false
        }
    }
}
