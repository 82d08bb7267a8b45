/*
 * Profile-load handler that only logs an info message and ignores the profile it receives.
 */
package com.vk.auth.main

import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.core.utils.WebLogger

internal object ProfileInfoWarmUpLogger : (ProfileShortInfo) -> Unit {
    override fun invoke(info: ProfileShortInfo) {
        WebLogger.i("Profile Info was warmed up")
    }
}
