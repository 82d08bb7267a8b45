/*
 * Callback that reports the subscription box call as denied by the user, then completes the given
 * subject.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

import io.reactivex.rxjava3.subjects.BehaviorSubject

private class SendSubscriptionDeniedAndComplete(
    private val view: VkBrowserView,
    private val subject: BehaviorSubject<Unit>
) : () -> Unit {
    override fun invoke() {
        view.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
        // Completion comes after the event is sent. Once completed, the subject delivers no
        // further values.
        subject.onComplete()
    }
}
