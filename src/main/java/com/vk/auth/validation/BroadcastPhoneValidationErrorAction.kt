/*
 * Passes the given error reason to onPhoneValidationError on each callback that
 * AuthLib.forEachCallback visits.
 */
package com.vk.auth.validation

import com.vk.auth.main.AuthLib

private object BroadcastPhoneValidationErrorAction : (VkPhoneValidationErrorReason) -> Unit {
    override fun invoke(reason: VkPhoneValidationErrorReason) = AuthLib.forEachCallback {
        it.onPhoneValidationError(reason)
    }
}
