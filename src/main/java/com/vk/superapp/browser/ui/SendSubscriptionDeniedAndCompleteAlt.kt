/*
 * Same as the non-Alt variant: it fails SHOW_SUBSCRIPTION_BOX with USER_DENIED, then completes the
 * subject.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

import io.reactivex.rxjava3.subjects.BehaviorSubject

private class SendSubscriptionDeniedAndCompleteAlt(
    val view: VkBrowserView,
    val subject: BehaviorSubject<Unit>
) : () -> Unit {
    override operator fun invoke() {
        view.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
        // After onComplete, later onNext calls on this BehaviorSubject are ignored.
        subject.onComplete()
    }
}
