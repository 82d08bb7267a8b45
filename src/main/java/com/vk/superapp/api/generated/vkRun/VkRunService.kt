/*
 * Builds request descriptions for three vkRun API methods. Each method creates an
 * InternalApiMethodCall with the method name and a private parser, then adds parameters inside
 * apply. Required arguments are always added. Optional ones are added only when non-null, so an
 * omitted argument is absent from the call rather than set to an empty value. DTO lists are turned
 * into one JSON string with the shared GsonHolder instance. Each parser reads the reply as a
 * RootResponseDto wrapper and returns only its response field.
 */
package com.vk.superapp.api.generated.vkRun

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.vkRun.dto.VkRunClientConfigDto
import com.vk.api.generated.vkRun.dto.VkRunImportSourceDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsResponseDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsSourceDto
import com.vk.api.generated.vkRun.dto.VkRunStepsListItemDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface VkRunService {
    /**
     * Bounds for vkRunGetClientConfig parameters; USER_ID_MIN equals the min literal passed for
     * user_id below.
     */
    object VkRunGetClientConfigRestrictions {
        const val USER_ID_MIN: Long = 1
    }

    /**
     * Builds the call only; its reply is decoded by parseVkRunClientConfig.
     */
    fun vkRunGetClientConfig(userId: UserId? = null): ApiMethodCall<VkRunClientConfigDto> =
        InternalApiMethodCall(
            methodName = "vkRun.getClientConfig",
            responseParser = ::parseVkRunClientConfig,
        ).apply {
            // A null userId leaves user_id out of the call entirely.
            if (userId != null) {
                this.addParam(name = "user_id", value = userId, min = 1)
            }
        }

    /**
     * USER_ID_MIN mirrors the min literal used for user_id in vkRunImport.
     */
    object VkRunImportRestrictions {
        const val USER_ID_MIN: Long = 1
    }

    /**
     * Returns the imported steps as a list, parsed by parseVkRunStepsList.
     */
    fun vkRunImport(
        stepsList: List<VkRunStepsListItemDto>,
        userId: UserId? = null,
        source: VkRunImportSourceDto? = null,
    ): ApiMethodCall<List<VkRunStepsListItemDto>> =
        InternalApiMethodCall(
            methodName = "vkRun.import",
            responseParser = ::parseVkRunStepsList,
        ).apply {
            // The whole list goes as a single JSON string, so an empty list becomes the string []
            // rather than being skipped.
            this.addParam(name = "steps_list", value = GsonHolder.gson.toJson(stepsList))
            if (userId != null) {
                this.addParam(name = "user_id", value = userId, min = 1)
            }
            if (source != null) {
                // The enum's value field, not the enum object, becomes the parameter value.
                this.addParam(name = "source", value = source.value)
            }
        }

    /**
     * Date length has a fixed size because min and max are both 10; every numeric field allows 0
     * to 999999 inclusive.
     */
    object VkRunSetStepsRestrictions {
        const val DATE_MAX_LENGTH: Int = 10
        const val DATE_MIN_LENGTH: Int = 10
        const val DISTANCE_MAX: Long = 999999
        const val DISTANCE_MIN: Long = 0
        const val MANUAL_DISTANCE_MAX: Long = 999999
        const val MANUAL_DISTANCE_MIN: Long = 0
        const val MANUAL_STEPS_MAX: Long = 999999
        const val MANUAL_STEPS_MIN: Long = 0
        const val STEPS_MAX: Long = 999999
        const val STEPS_MIN: Long = 0
        const val USER_ID_MIN: Long = 1
    }

    /**
     * date, steps and distance are always added; every other argument is added only when non-null.
     */
    fun vkRunSetSteps(
        date: String,
        steps: Int,
        distance: Int,
        manualSteps: Int? = null,
        manualDistance: Int? = null,
        userId: UserId? = null,
        source: VkRunSetStepsSourceDto? = null,
        details: List<JsonObject>? = null,
    ): ApiMethodCall<VkRunSetStepsResponseDto> =
        InternalApiMethodCall(
            methodName = "vkRun.setSteps",
            responseParser = ::parseVkRunSetStepsResponse,
        ).apply {
            // minLength and maxLength are both 10, so only a 10-character date fits the stated
            // range; a 9-character value falls outside it.
            this.addParam(name = "date", value = date, minLength = 10, maxLength = 10)
            this.addParam(name = "steps", value = steps, min = 0, max = 999999)
            this.addParam(name = "distance", value = distance, min = 0, max = 999999)
            // Manual counts use the same 0 to 999999 bounds as steps and distance.
            if (manualSteps != null) {
                this.addParam(name = "manual_steps", value = manualSteps, min = 0, max = 999999)
            }
            if (manualDistance != null) {
                this.addParam(name = "manual_distance", value = manualDistance, min = 0, max = 999999)
            }
            if (userId != null) {
                this.addParam(name = "user_id", value = userId, min = 1)
            }
            if (source != null) {
                this.addParam(name = "source", value = source.value)
            }
            if (details != null) {
                // The JsonObject list is serialized as one JSON array string.
                this.addParam(name = "details", value = GsonHolder.gson.toJson(details))
            }
        }
}

/**
 * TypeToken.getParameterized rebuilds the generic type RootResponseDto<VkRunClientConfigDto> at
 * runtime, because a plain class literal would lose the type argument.
 */
private fun parseVkRunClientConfig(reader: JsonReader): VkRunClientConfigDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<VkRunClientConfigDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java, VkRunClientConfigDto::class.java).type)
    return root.response
}

private fun parseVkRunStepsList(reader: JsonReader): List<VkRunStepsListItemDto> {
    // The type is nested twice: List<VkRunStepsListItemDto> is built first, then wrapped in
    // RootResponseDto.
    val root = GsonHolder.gson.fromJson<RootResponseDto<List<VkRunStepsListItemDto>>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java, TypeToken.getParameterized(List::class.java,
            VkRunStepsListItemDto::class.java).type).type)
    return root.response
}

/**
 * Same unwrapping pattern, returning only the response field.
 */
private fun parseVkRunSetStepsResponse(reader: JsonReader): VkRunSetStepsResponseDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<VkRunSetStepsResponseDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java, VkRunSetStepsResponseDto::class.java).type)
    return root.response
}
