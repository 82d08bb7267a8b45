/*
 * Handles the three outcomes of the notifications permission sheet. Cancel and the negative button
 * both report USER_DENIED to the web app for ALLOW_NOTIFICATIONS, while the positive button calls
 * allowNotifications on the view. Each outcome also logs a settings-box event, but only when
 * analytics is present.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class NotificationsClickListener(
    private val view: VkBrowserView
) : WebAppBottomSheetData.OnClickListener {

    override fun onCancel() {
        view.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED)
        view.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onNegative() {
        view.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED)
        view.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onPositive() {
        view.allowNotifications()
        view.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "allow")
    }
}
