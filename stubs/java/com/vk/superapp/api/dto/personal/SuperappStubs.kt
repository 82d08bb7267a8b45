// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.personal): called members only.
package com.vk.superapp.api.dto.personal

import com.vk.superapp.api.dto.user.WebUserShortInfo

/** A banner of the personal discount screen; [EmptyBanner] when the server sends none. */
sealed class Banner

class EmptyBanner : Banner()

enum class BannerType { BONUS_VOTES, FREE_VOTES, PERCENT_DISCOUNT }

data class PersonalBanner(
    val icon100Light: String?,
    val icon100Dark: String?,
    val title: String?,
    val type: BannerType?,
    val description: String?,
    val background: String?,
    val action: String?,
    val actionUrl: String?,
    val rulesUrl: String?,
) : Banner() {
    val bannerType: BannerType? get() = type
}

data class PersonalDiscount(
    val discountId: Int,
    val discountType: String?,
    val title: String?,
    val banner: PersonalBanner?,
    val endTime: Int,
    val user: WebUserShortInfo?,
)
