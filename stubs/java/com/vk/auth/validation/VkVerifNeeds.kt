// Stand-in for VK's SDK (not served): the banned user page data (apart from Stubs.kt, as it needs the auth meta info).
package com.vk.auth.validation

/** The banned user page to open: the ban and the sign-in it interrupted. */
data class VkBanRouterInfo(
    val banInfo: com.vk.superapp.core.api.models.BanInfo,
    val authMetaInfo: com.vk.auth.main.VkAuthMetaInfo,
)
