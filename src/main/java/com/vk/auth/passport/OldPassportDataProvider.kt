/*
 * Loads the short profile through the replaceable profileProvider and wraps each result as an
 * OldPassport, carrying over the profile and the possibly null superapp token unchanged.
 */
package com.vk.auth.passport

import io.reactivex.rxjava3.core.Single

open class OldPassportDataProvider : VkPassportContract.DataProvider {

    override var profileProvider: VkPassportContract.ProfileProvider = SimpleProfileShortInfoProvider()

    override fun loadData(): Single<out VkPassportContract.PassportData> {
        // Every emitted profile result goes through wrapProfileData, so overriding that method
        // changes what loadData emits.
        val profileDataSingle = profileProvider.getProfileShortInfo().map { wrapProfileData(it) }
        return profileDataSingle
    }

    override fun wrapProfileData(
        profileProviderData: VkPassportContract.ProfileProviderData
    ): VkPassportContract.PassportData = VkPassportContract.PassportData.OldPassport(
        profile = profileProviderData.profileData,
        superappToken = profileProviderData.superappToken
    )
}
