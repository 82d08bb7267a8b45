// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.vkStart.dto): called members only.
package com.vk.api.generated.vkStart.dto

import com.google.gson.annotations.SerializedName

data class VkStartInputActivityDto(
    val id: String,
    val startTime: Int,
    val startTimeMs: Long,
    val title: String,
    val description: String?,
    val subType: String?,
    val endTime: Int?,
    val endTimeMs: Long?,
    val source: String?,
    val progress: VkStartInputActivityProgressDto,
    val type: TypeDto,
) {
    enum class TypeDto(val value: String) {
        @SerializedName("running") RUNNING("running"),
        @SerializedName("swimming") SWIMMING("swimming"),
        @SerializedName("cycling") CYCLING("cycling");
    }
}

data class VkStartInputActivityProgressDto(
    val distanceM: Int?,
    val calories: Int?,
    val activeTimeSec: Int?,
    val activeTimeMs: Long?,
    val avgPaceSecPerKm: Int?,
    val avgHr: Int,
    val elevationM: Int?,
    val steps: Int?,
)
