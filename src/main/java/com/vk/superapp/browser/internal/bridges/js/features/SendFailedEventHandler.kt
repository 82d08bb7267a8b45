/*
 * Reusable error callback: the method type is fixed at construction, and each Throwable is
 * forwarded unchanged as that method's failed event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class SendFailedEventHandler(
    private val delegate: JsSurveyDelegate,
    private val type: JsApiMethodType
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        delegate.bridge.sendEventFailed(type, throwable)
    }
}
