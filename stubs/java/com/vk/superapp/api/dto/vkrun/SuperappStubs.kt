// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.vkrun): called members only.
package com.vk.superapp.api.dto.vkrun

/** The steps and distance counted for a day, and what of it the user entered by hand. */
data class StepCounterInfo(
    val steps: Int,
    val distanceKm: Float,
    val manualSteps: Int = 0,
    val manualDistanceKm: Float = 0f,
)
