/*
 * Same steps as the other settings action. It opens subscription settings and marks the view as
 * pending with this info and method type. It then fails SHOW_SUBSCRIPTION_BOX with USER_DENIED.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class OpenSubscriptionSettingsAndFail(
    private val view: VkBrowserView,
    private val info: WebSubscriptionInfo,
    private val type: JsApiMethodType
) : () -> Unit {
    override fun invoke() {
        superappUiRouter.openSubscriptionSettings(view.context)
        view.subscriptionBoxPending = true
        view.subscriptionInfo = info
        view.subscriptionMethod = type
        view.browser.sendFailureEvent(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.USER_DENIED)
    }
}
