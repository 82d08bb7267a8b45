/*
 * Builds a PersonalBanner from an action banner DTO by copying its text and link fields and
 * picking one icon per theme.
 */
package com.vk.superapp.api.contract.mappers.personal

import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.api.dto.personal.PersonalBanner

internal class PersonalBannerMapper {
    /**
     * Each icon URL comes from the first icon whose theme matches, so it is null when no icon has
     * that theme.
     */
    fun map(dto: AppsActionBannerDto) = PersonalBanner(
        icon100Light = dto.icons.firstOrNull { it.theme == BaseImageDto.ThemeDto.LIGHT }?.url,
        icon100Dark = dto.icons.firstOrNull { it.theme == BaseImageDto.ThemeDto.DARK }?.url,
        title = dto.title,
        type = when (dto.bannerType) {
            // Only the three personal-discount banner types have a BannerType; every other value,
            // including null, gives a null type.
            AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_BONUS_VOTES -> BannerType.BONUS_VOTES
            AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_FREE_VOTES -> BannerType.FREE_VOTES
            AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_PERCENT_DISCOUNT -> BannerType.PERCENT_DISCOUNT
            else -> null
        },
        description = dto.description,
        background = dto.background,
        action = dto.action,
        actionUrl = dto.actionUrl,
        rulesUrl = dto.rulesUrl,
    )
}
