/*
 * Function object that wraps a ProfileShortInfo together with the flowService fixed at
 * construction into ProfileProviderData, so every mapped profile carries the same service value.
 */
package com.vk.auth.passport

import com.vk.auth.passport.VkPassportContract.ProfileProviderData
import com.vk.superapp.api.dto.account.ProfileShortInfo

/**
 * Собирает [ProfileProviderData] из [ProfileShortInfo] и flowService.
 */
internal class ProfileProviderMapper(private val flowService: String?) : (ProfileShortInfo) -> ProfileProviderData {

    override fun invoke(profileShortInfo: ProfileShortInfo): ProfileProviderData {
        return ProfileProviderData(profileShortInfo, flowService)
    }
}
