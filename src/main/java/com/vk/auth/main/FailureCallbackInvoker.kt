/*
 * Forwards a failure to an optional API callback, wrapping non-Exception throwables in an
 * Exception first.
 */
package com.vk.auth.main

import com.vk.api.sdk.VKApiCallback
import com.vk.superapp.api.dto.account.ProfileShortInfo

internal class FailureCallbackInvoker(
    private val callback: VKApiCallback<ProfileShortInfo>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.fail(e as? Exception ?: Exception(e))
    }
}
