/*
 * Converts workout records into request DTOs for the VK Start activity API, producing one output
 * per input in the same order. Each record's type is mapped onto the DTO type enum, and its
 * details are copied into a progress DTO. Start and end times are sent both in milliseconds and in
 * whole seconds.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.vkStart.dto.VkStartInputActivityDto
import com.vk.api.generated.vkStart.dto.VkStartInputActivityProgressDto
import com.vk.superapp.api.dto.vkworkout.WorkoutData
import java.util.concurrent.TimeUnit

internal class VkWorkoutMapper {

    fun mapToVkActivityList(data: List<WorkoutData>): List<VkStartInputActivityDto> {
        return data.map { act ->

            val type = when (act.type) {
                WorkoutData.WorkoutType.RUNNING -> VkStartInputActivityDto.TypeDto.RUNNING
                WorkoutData.WorkoutType.SWIMMING -> VkStartInputActivityDto.TypeDto.SWIMMING
                WorkoutData.WorkoutType.BIKING -> VkStartInputActivityDto.TypeDto.CYCLING
                // OTHER has no matching DTO type, so it is sent as RUNNING.
                WorkoutData.WorkoutType.OTHER -> VkStartInputActivityDto.TypeDto.RUNNING
            }
            val details = act.details

            // Most detail fields pass through unchanged, but a missing average pulse is sent as 0
            // rather than null.
            val progress = VkStartInputActivityProgressDto(
                distanceM = details.distance,
                calories = details.calories,
                activeTimeSec = details.activeTimeSeconds,
                activeTimeMs = details.activeTimeMs,
                avgPaceSecPerKm = details.paceSeconds,
                avgHr = details.avgPulse ?: 0,
                elevationM = details.altitudeGainMeters,
                steps = details.cadenceSteps,
            )

            // Seconds are truncated, so a startTime of 1500999 ms becomes 1500 s after toInt.
            // endTime stays null when the record has none, and a missing title becomes an empty
            // string.
            VkStartInputActivityDto(
                id = act.id,
                startTime = TimeUnit.MILLISECONDS.toSeconds(act.startTime).toInt(),
                startTimeMs = act.startTime,
                title = act.title ?: "",
                description = act.description,
                subType = act.subType,
                endTime = act.endTime?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() },
                endTimeMs = act.endTime,
                source = act.source,
                progress = progress,
                type = type,
            )
        }
    }
}
