// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.js.bridge.events): called members only.
package com.vk.superapp.js.bridge.events

import com.vk.superapp.js.bridge.Responses
import org.json.JSONObject

/** The events a page can be answered with by name, as the JS API calls them. */
enum class EventNames(val fullName: String) {
    AddToCommunity("VKWebAppAddToCommunity"),
    AddToHomeScreen("VKWebAppAddToHomeScreen"),
    AllowMessagesFromGroup("VKWebAppAllowMessagesFromGroup"),
    Recommend("VKWebAppRecommend"),
}

abstract class BaseEvent {
    interface Parameters

    abstract class Response {
        abstract fun toJson(): JSONObject
    }

    abstract class Error(val clientError: Responses.ClientError) {
        fun toJson(): JSONObject = clientError.toJson()
    }
}

object AddToCommunity {
    data class Response(val data: Data) : BaseEvent.Response() {
        data class Data(val groupId: Long)

        override fun toJson(): JSONObject = JSONObject().put("group_id", data.groupId)
    }

    class Error(error: Responses.ClientError) : BaseEvent.Error(error)
}

object AddToHomeScreen {
    data class Response(val data: Data) : BaseEvent.Response() {
        data class Data(val isShortcutAdded: Boolean)

        override fun toJson(): JSONObject = JSONObject().put("result", data.isShortcutAdded)
    }

    class Error(error: Responses.ClientError) : BaseEvent.Error(error)
}

object RecommendAction {
    data class Response(val data: Data) : BaseEvent.Response() {
        data class Data(val isRecommended: Boolean)

        override fun toJson(): JSONObject = JSONObject().put("result", data.isRecommended)
    }
}

object AllowMessagesFromGroup {
    data class Parameters(
        val groupId: Long,
        val intents: List<String>?,
        val subscribeIds: List<Int>,
        val key: String?,
    ) : BaseEvent.Parameters

    data class Response(val responseData: Data) : BaseEvent.Response() {
        data class Data(val isAllowed: Boolean)

        override fun toJson(): JSONObject = JSONObject().put("result", responseData.isAllowed)
    }

    class Error(errorData: Responses.ClientError) : BaseEvent.Error(errorData)
}
