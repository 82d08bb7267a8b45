/*
 * Passes a loaded short profile to an optional API callback's success; does nothing when the
 * callback is null.
 */
package com.vk.auth.main

import com.vk.api.sdk.VKApiCallback
import com.vk.superapp.api.dto.account.ProfileShortInfo

internal class SuccessCallbackInvoker(
    private val callback: VKApiCallback<ProfileShortInfo>?
) : (ProfileShortInfo) -> Unit {
    override fun invoke(info: ProfileShortInfo) {
        callback?.success(info)
    }
}
