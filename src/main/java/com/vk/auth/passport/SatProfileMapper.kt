package com.vk.auth.passport

import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import io.reactivex.rxjava3.core.Single

/**
 * Emits the superapp token's validation paired with the data it was validated for, or fails with
 * the given error when the data carries no superapp token.
 */
internal class SatProfileMapper(
    private val provider: ProfileShortInfoWithSATProvider,
    private val error: Throwable
) : (VkPassportContract.ProfileProviderData) -> Single<Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>> {

    override operator fun invoke(newData: VkPassportContract.ProfileProviderData): Single<Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>> =
        newData.superappToken?.let {
            provider.validateSAT(newData)
        } ?: Single.error(error)
}
