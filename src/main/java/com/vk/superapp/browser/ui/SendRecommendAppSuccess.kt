/*
 * Callback that reports the recommend-app call to the web app as successful. Its payload is the
 * generic success data from BaseWebBridge.createSuccessData.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

private class SendRecommendAppSuccess(val view: VkBrowserView) : () -> Unit {
    override fun invoke() {
        view.browser.sendSuccessEvent(
            JsApiMethodType.RECOMMEND_APP,
            BaseWebBridge.createSuccessData()
        )
    }
}
