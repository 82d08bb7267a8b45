/*
 * Builds the notifications.hide call with optional query and to_id arguments and parses its reply.
 * The parser uses Gson to read the JSON into a RootResponseDto envelope and returns the
 * BaseBoolIntDto inside it.
 */
package com.vk.superapp.api.generated.notifications

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface NotificationsService {
    fun notificationsHide(query: String? = null, toId: UserId? = null): ApiMethodCall<BaseBoolIntDto> {
        val call = InternalApiMethodCall(
                "notifications.hide",
                ::parseNotificationsHideResponse
            )
            // Each argument is added only when it is non-null, so a call made with no arguments
            // carries neither parameter.
            if (query != null) call.addParam("query", query)
            if (toId != null) call.addParam("to_id", toId)

        return call
    }

          private fun parseNotificationsHideResponse(reader: JsonReader): BaseBoolIntDto {
            // Builds RootResponseDto<BaseBoolIntDto> as a runtime type so that Gson can fill the
            // generic response field.
            val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
            val root = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type)
            return root.response
    }
}
