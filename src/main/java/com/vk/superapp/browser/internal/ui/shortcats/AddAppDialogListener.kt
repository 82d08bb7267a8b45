/*
 * Connects the home-screen confirmation sheet to ActionController. Dismissing or declining the
 * sheet sends the page a user-denied AddToHomeScreen error. Accepting starts shortcut creation
 * through addToHomeScreen, whose result handleOnResume reports later.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData.ShortcutSource
import com.vk.superapp.js.bridge.events.AddToHomeScreen
import com.vk.superapp.js.bridge.events.EventNames

internal class AddAppDialogListener(
    private val source: ShortcutSource,
    private val controller: ActionController,
) : WebAppBottomSheetData.OnClickListener {

    /**
     * Cancel and negative send the same error, so the page cannot tell a dismissal from a refusal.
     */
    override fun onCancel() {
        controller.browser.sendError(
            EventNames.AddToHomeScreen,
            AddToHomeScreen.Error(
                error = EventFactory.createUserDeniedError(
                    EventNames.AddToHomeScreen,
                    browser = controller.browser,
                ),
            ),
        )
    }

    override fun onNegative() {
        controller.browser.sendError(
            EventNames.AddToHomeScreen,
            AddToHomeScreen.Error(
                error = EventFactory.createUserDeniedError(
                    EventNames.AddToHomeScreen,
                    browser = controller.browser,
                ),
            ),
        )
    }

    override fun onPositive() {
        // Only prompts that came from a server suggestion (REQUEST) count as confirmations;
        // bridge-initiated ones are not tracked.
        if (source == ShortcutPendingData.ShortcutSource.REQUEST) controller.presenter.browserAnalytics?.trackAddShortcutConfirm()
        controller.addToHomeScreen(source)
    }
}
