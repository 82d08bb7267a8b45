/*
 * Events telling SharingController whether a system share intent was sent or failed.
 */
package com.vk.superapp.browser.internal.utils.share

internal sealed class SystemSharingRxEvent {

    class SharingIntentSent : SystemSharingRxEvent()

    class SharingIntentFail : SystemSharingRxEvent()
}
