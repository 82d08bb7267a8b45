// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.appWidgets): called members only.
package com.vk.superapp.api.generated.appWidgets

import com.google.gson.JsonObject
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewTypeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the appWidgets.* methods. */
interface AppWidgetsService {
    fun appWidgetsGetWidgetPreview(
        groupId: UserId,
        appId: Int,
        code: String,
        type: AppWidgetsGetWidgetPreviewTypeDto,
    ): ApiMethodCall<JsonObject> = rootCall<JsonObject>("appWidgets.getWidgetPreview").apply {
        addParam("group_id", groupId)
        addParam("app_id", appId)
        addParam("code", code)
        addParam("type", type.value)
    }
}

fun AppWidgetsService(): AppWidgetsService = object : AppWidgetsService {}
