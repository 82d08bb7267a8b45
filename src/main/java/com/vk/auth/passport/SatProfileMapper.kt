package com.vk.auth.passport

import io.reactivex.rxjava3.core.Single

/**
 * Emits the incoming data paired with its validated profile, or fails with the given error when
 * the data carries no superapp token.
 */
internal class SatProfileMapper(
    private val provider: ProfileShortInfoWithSATProvider,
    private val error: Throwable
) : (VkPassportContract.ProfileProviderData) -> Single<Pair<VkPassportContract.ProfileProviderData, ProfileShortInfoWithSAT>> {

    override operator fun invoke(newData: VkPassportContract.ProfileProviderData): Single<Pair<VkPassportContract.ProfileProviderData, ProfileShortInfoWithSAT>> =
        newData.superappToken?.let { token ->
            provider.createValidateSATSingle(token).map(TupleWithProfileMapper(newData))
        } ?: Single.error(error)
}
