// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.vkworkout): called members only.
package com.vk.superapp.api.dto.vkworkout

/** A workout to send to VK Start; times in milliseconds. */
data class WorkoutData(
    val id: String,
    val type: WorkoutType,
    val startTime: Long,
    val endTime: Long?,
    val title: String?,
    val description: String?,
    val subType: String?,
    val source: String?,
    val details: Details,
) {
    enum class WorkoutType { RUNNING, SWIMMING, BIKING, OTHER }

    data class Details(
        val distance: Int?,
        val calories: Int?,
        val activeTimeSeconds: Int?,
        val activeTimeMs: Long?,
        val paceSeconds: Int?,
        val avgPulse: Int?,
        val altitudeGainMeters: Int?,
        val cadenceSteps: Int?,
    )
}
