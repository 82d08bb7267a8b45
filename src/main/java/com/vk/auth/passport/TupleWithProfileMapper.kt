/*
 * Function object that pairs each incoming VkAuthValidateSuperappTokenResponse with one
 * ProfileProviderData captured at construction, putting the token response first and the provider
 * data second; every call reuses the same provider data instance.
 */
package com.vk.auth.passport

import com.vk.auth.passport.VkPassportContract.ProfileProviderData
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse

/**
 * Составляет пару из [VkAuthValidateSuperappTokenResponse] и [ProfileProviderData].
 */
internal class TupleWithProfileMapper(private val providerData: ProfileProviderData) :
    (VkAuthValidateSuperappTokenResponse) -> Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData> {

    override fun invoke(tokenResponse: VkAuthValidateSuperappTokenResponse): Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData> {
        return tokenResponse to providerData
    }
}
