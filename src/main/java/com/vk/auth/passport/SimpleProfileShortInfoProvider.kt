/*
 * Adapts the superapp account's short-profile request into provider data, wrapping each result
 * with a null second field.
 */
package com.vk.auth.passport

import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Single

class SimpleProfileShortInfoProvider : VkPassportContract.ProfileProvider {

    override fun getProfileShortInfo(): Single<VkPassportContract.ProfileProviderData> {
        return superappApi.account.sendGetProfileShortInfo().map { VkPassportContract.ProfileProviderData(it, null) }
    }

}
