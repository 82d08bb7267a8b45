// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.vkRun.dto): called members only.
package com.vk.api.generated.vkRun.dto

import com.google.gson.annotations.SerializedName

enum class VkRunSetStepsSourceDto(val value: String) {
    @SerializedName("background_sync") BACKGROUND_SYNC("background_sync");
}

enum class VkRunImportSourceDto(val value: String) {
    @SerializedName("background_sync") BACKGROUND_SYNC("background_sync");
}

/**
 * This stub has no fields, so Gson drops the whole answer.
 */
class VkRunSetStepsResponseDto

class VkRunClientConfigDto

data class VkRunStepsListItemDto(
    val date: String,
    val steps: Int,
    val distance: Int,
    val manualSteps: Int? = null,
    val manualDistance: Int? = null,
)
