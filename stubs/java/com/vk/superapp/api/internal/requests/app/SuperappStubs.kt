// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.app): called members only.
package com.vk.superapp.api.internal.requests.app

data class AddActionSuggestion(
    val needToShowOnStart: Boolean,
    val needToShowOnClose: Boolean,
    val showOnCloseAfter: Int,
    val actionType: Action,
    val recommendationText: String?,
) {
    enum class Action {
        ADD_TO_MAIN_SCREEN,
        RECOMMEND,
        RECOMMENDATION_FROM_NOTIFICATION,
        NOTIFICATIONS_AUTO_PERMISSION,
        PERSONAL_DISCOUNT,
    }
}

class ConfirmResult
class CreateSubscriptionResult
class SubscriptionConfirmResult

class OrdersCancelUserSubscription {
    class CancelResult
}
