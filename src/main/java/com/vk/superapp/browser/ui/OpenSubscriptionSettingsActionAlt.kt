/*
 * Callback that opens subscription settings and records the pending subscription request on the
 * browser view. It then reports the subscription box call to the web app as denied by the user.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class OpenSubscriptionSettingsActionAlt(
    val view: VkBrowserView,
    val info: WebSubscriptionInfo,
    val type: JsApiMethodType
) : () -> Unit {
    override operator fun invoke() {
        superappUiRouter.openSubscriptionSettings(view.context)
        // The pending flag, info and method are all stored on the view before the failure event is
        // sent.
        view.subscriptionBoxPending = true
        view.subscriptionInfo = info
        view.subscriptionMethod = type
        view.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
