/*
 * Error handler for recommend-app calls that reports failure to the web app and singles out one
 * connection case.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class RecommendAppErrorHandler(val view: VkBrowserView) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        // An API execution exception with code -1 is reported as CONNECTION_LOST. Any other
        // throwable takes the overload without an explicit error.
        if (th is VKApiExecutionException && th.code == -1) {
            view.browser.sendFailureEvent(
                JsApiMethodType.RECOMMEND_APP,
                VkAppsErrors.Client.CONNECTION_LOST
            )
        } else {
            view.browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP)
        }
    }
}
