// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.settings.dto): called members only.
package com.vk.api.generated.settings.dto

import com.google.gson.annotations.SerializedName

/** settings.getOAuthServices: the external services and whether each is linked. */
class SettingsOAuthServicesResponseDto(
    @SerializedName("items")
    val items: List<SettingsOAuthServiceDto> = emptyList(),
)

class SettingsOAuthServiceDto(
    @SerializedName("service")
    val service: String = "",
    @SerializedName("is_active")
    val isActive: Boolean = false,
)
