/*
 * Forwards a VK API execution error's subcode to the funnels tracker unless it is -1; other errors
 * are ignored.
 */
package com.vk.registration.funnels

import com.vk.api.sdk.exceptions.VKApiExecutionException

internal object SingleSubcodeReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is VKApiExecutionException && error.subcode != -1) {
            RegistrationFunnelsTracker.onSubcodeReceived(error.subcode)
        }
    }
}
