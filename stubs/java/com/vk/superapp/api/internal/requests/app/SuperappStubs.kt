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
