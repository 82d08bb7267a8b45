// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.app): called members only.
package com.vk.superapp.api.internal.requests.app

data class AddActionSuggestion(
    val needToShowOnStart: Boolean,
    val needToShowOnClose: Boolean,
    val showOnCloseAfter: Int,
    val actionType: Action,
    val recommendationText: String?,
) {
    /** What the app suggests; value is the name the API reports it under. */
    enum class Action(val value: String) {
        ADD_TO_MAIN_SCREEN("add_to_main_screen"),
        RECOMMEND("recommend"),
        RECOMMENDATION_FROM_NOTIFICATION("recommendation_from_notification"),
        NOTIFICATIONS_AUTO_PERMISSION("notifications_auto_permission"),
        PERSONAL_DISCOUNT("personal_discount"),
        NONE("none"),
    }
}

class ConfirmResult
class CreateSubscriptionResult
class SubscriptionConfirmResult

class OrdersCancelUserSubscription {
    class CancelResult
}

/** apps.sendRequest to several users: true when the server accepted it. */
class AppsSendRequest(appId: Long, userIds: List<com.vk.dto.common.id.UserId>, requestKey: String?) :
    com.vk.superapp.api.internal.WebApiRequest<Boolean>("apps.sendRequest") {
    init {
        param("app_id", appId)
        param("user_ids", userIds.joinToString(",") { it.value.toString() })
        param("key", requestKey)
    }

    override fun parse(responseJson: org.json.JSONObject): Boolean = responseJson.optInt("response") == 1
}

/** apps.getGamesMainPage; the stand-in page carries no fields. */
class AppsGetGamesMainPage : com.vk.superapp.api.internal.WebApiRequest<com.vk.superapp.api.dto.app.GamesPage>("apps.getGamesMainPage") {
    override fun parse(responseJson: org.json.JSONObject): com.vk.superapp.api.dto.app.GamesPage = com.vk.superapp.api.dto.app.GamesPage()
}
