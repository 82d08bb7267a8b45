/*
 * Links the subscription-cancel confirmation sheet to a BehaviorSubject. Confirming emits Unit,
 * and dismissing reports a user-denied failure for the subscription box and then completes the
 * subject.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.ConfirmSubscriptionCancelBottomSheet
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SubscriptionCancelCallback(
    private val view: VkBrowserView,
    private val subject: BehaviorSubject<Unit>,
) : ConfirmSubscriptionCancelBottomSheet.Callback {

    override fun onConfirmCancel() {
        subject.onNext(Unit)
    }

    override fun onDismiss() {
        view.browser.sendFailureEvent(
            event = JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            reason = VkAppsErrors.Client.USER_DENIED
        )
        // Once the subject has completed, later onNext calls are ignored, so no confirmation can
        // reach subscribers after a dismissal.
        subject.onComplete()
    }
}
