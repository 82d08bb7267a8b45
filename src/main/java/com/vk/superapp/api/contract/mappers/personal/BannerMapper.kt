/*
 * Picks the banner model for an action banner DTO: an EmptyBanner when it has no title, otherwise
 * the full PersonalBanner mapping.
 */
package com.vk.superapp.api.contract.mappers.personal

import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.superapp.api.dto.personal.Banner
import com.vk.superapp.api.dto.personal.EmptyBanner

internal class BannerMapper {
    fun map(dto: AppsActionBannerDto): Banner {
        val banner = if (dto.title == null) {
            EmptyBanner()
        } else {
            PersonalBannerMapper().map(dto)
        }
        return banner
    }
}
