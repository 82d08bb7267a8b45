/*
 * Holds passport data loaded through a data provider and serves it either from memory or from a
 * fresh load. loadData stores each successful result together with its elapsedRealtime timestamp.
 * getCachedData returns that value directly for other providers, but for NewPassportDataProvider
 * only within 30 seconds of the load. Profile wrapping is passed straight to the provider.
 */
package com.vk.auth.passport

import android.os.SystemClock
import io.reactivex.rxjava3.core.Single

open class VkBasePassportModel(
    private val dataProvider: VkPassportContract.DataProvider = OldPassportDataProvider()
) : VkPassportContract.Model {

    /**
     * Volatile, so a value written in the load's success callback is visible to readers on other
     * threads.
     */
    @Volatile private var passportData: VkPassportContract.PassportData? = null
    private var loadTimeMillis = -1L

    override fun getCachedData(): VkPassportContract.PassportData? {
        return if (dataProvider is NewPassportDataProvider) {
            val cache = passportData

            // the cache of the new provider expires after a fixed interval
            if (loadTimeMillis + DEVELOP_PASSPORT_RELOAD_DATA_MILLIS < android.os.SystemClock.elapsedRealtime() || cache == null) {
                // For example, data loaded at 100000 ms is returned up to 130000 ms and null from
                // 130001 ms on.
                null
            } else {
                cache
            }
        } else {
            passportData
        }
    }

    override fun loadData(reload: Boolean): Single<out VkPassportContract.PassportData> {
        // Without reload, a held value is returned at once, and this path ignores the 30-second
        // expiry that getCachedData applies.
        return if (!reload && passportData != null) {
            Single.just(passportData!!)
        } else {
            // The cache and timestamp change only on success, so a failed load leaves the previous
            // data in place.
            dataProvider.loadData().doOnSuccess {
                passportData = it
                loadTimeMillis = SystemClock.elapsedRealtime()
            }
        }
    }

    override fun wrapProfileData(profileProviderData: VkPassportContract.ProfileProviderData): VkPassportContract.PassportData {
        return dataProvider.wrapProfileData(profileProviderData)
    }

    companion object {
        private const val DEVELOP_PASSPORT_RELOAD_DATA_MILLIS = 30000L
    }
}
