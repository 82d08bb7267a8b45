/*
 * Builds the vkStart.importActivities call. activities_list is always sent as a JSON string
 * produced by the shared Gson. user_id and metadata_keys are added only when non-null. The reply
 * is read as a RootResponseDto, and its response field is returned as BaseOkResponseDto.
 */
package com.vk.superapp.api.generated.vkStart

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.vkStart.dto.VkStartInputActivityDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface VkStartService {
    object VkStartImportActivitiesRestrictions {
        const val USER_ID_MIN: Long = 1
    }

    fun vkStartImportActivities(
        activitiesList: List<VkStartInputActivityDto>,
        userId: UserId? = null,
        metadataKeys: List<String>? = null,
    ): ApiMethodCall<BaseOkResponseDto> =
        InternalApiMethodCall(
            methodName = "vkStart.importActivities",
            responseParser = ::parseVkStartBaseOkResponse,
        ).apply {
            // An empty activities list still produces the string [], so this parameter is never
            // omitted.
            this.addParam(name = "activities_list", value = GsonHolder.gson.toJson(activitiesList))
            if (userId != null) {
                this.addParam(name = "user_id", value = userId, min = 1)
            }
            if (metadataKeys != null) {
                // metadata_keys goes through the values overload as a list of strings, unlike
                // activities_list, which is serialized to JSON first.
                this.addParam(name = "metadata_keys", values = metadataKeys)
            }
        }
}

private fun parseVkStartBaseOkResponse(reader: JsonReader): BaseOkResponseDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
    return root.response
}
