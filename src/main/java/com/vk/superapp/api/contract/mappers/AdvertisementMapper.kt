/*
 * Turns the generated ads-slot DTO into an AdvertisementConfig with one entry per app. Rewarded
 * and interstitial slots take their ids and timeouts from the server. Both use a fixed 30-second
 * autoupdate and a 10-second limit.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.apps.dto.AppsAdsSlotsDto
import com.vk.superapp.api.dto.app.AdvertisementConfig

internal class AdvertisementMapper {
    /**
     * A null configs list yields a config with no entries.
     */
    fun mapToAdvertisementConfig(from: AppsAdsSlotsDto): AdvertisementConfig = AdvertisementConfig(
        from.configs.orEmpty().map { item ->
            AdvertisementConfig.ConfigItem(
                appId = item.id,
                rewarded = AdvertisementConfig.SlotConfig(
                    slotIds = item.rewarded.slotIds,
                    autoupdateMs = 30 * 1000,
                    limitMs = 10 * 1000,
                    timeoutMs = item.rewarded.timeoutMs
                ),
                interstitialConfig = AdvertisementConfig.SlotConfig(
                    slotIds = item.interstitial.slotIds,
                    autoupdateMs = 30 * 1000,
                    limitMs = 10 * 1000,
                    timeoutMs = item.interstitial.timeoutMs
                ),
                bannerConfig = item.banner?.let {
                    // Banner timing comes from the server with a zero timeout. An absent banner
                    // maps to SlotConfig.EMPTY.
                    AdvertisementConfig.SlotConfig(
                        slotIds = it.slotIds,
                        autoupdateMs = it.autoupdateMs,
                        limitMs = it.limitMs,
                        timeoutMs = 0
                    )
                } ?: AdvertisementConfig.SlotConfig.EMPTY
            )
        }
    )
}
