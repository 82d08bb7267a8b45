// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.menu.action): called members only.
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.PersonalBanner

/** The actions in the row at the top of a mini app's menu. */
enum class HorizontalAction(val id: Long) {
    SHARE(1L),
    HOME(HOME_ID),
    ADD_TO_FAVORITES(FAVE_ID),
    REMOVE_FROM_FAVORITES(FAVE_ID),
    ADD_TO_RECOMMENDATION(2L),
    REMOVE_FROM_RECOMMENDATION(2L),
    ALL_SERVICES(3L),
    ALL_GAMES(3L),
}

/** The actions in the list of a mini app's menu. */
enum class OtherAction(val id: Long) {
    COPY(COPY_ID),
    HOME(HOME_ID),
    REPORT(REPORT_ID),
    CLEAR_CACHE(CLEAR_CACHE_ID),
    ALLOW_NOTIFICATIONS(NOTIFICATIONS_ID),
    DISALLOW_NOTIFICATIONS(NOTIFICATIONS_ID),
    ADD_TO_PROFILE(PROFILE_ID),
    REMOVE_FROM_PROFILE(PROFILE_ID),
    ALLOW_BADGES(BADGES_ID),
    DISALLOW_BADGES(BADGES_ID),
    FAVE_ADD(FAVE_ID),
    FAVE_REMOVE(FAVE_ID),
    SHOW_DEBUG_MODE(DEBUG_ID),
    HIDE_DEBUG_MODE(DEBUG_ID),
    DELETE_MINI_APP(DELETE_ID),
    DELETE_GAME(DELETE_ID),
}

/** A recommended app in the menu, or its place while loading. */
sealed class RecommendationItem {
    data class Recommendation(val app: WebApiApplication) : RecommendationItem()
    object Loading : RecommendationItem()
}

/** A row of a mini app's menu. */
internal sealed class ActionMenuItem(val itemId: Long, val viewType: Int) {
    object Header : ActionMenuItem(-1L, 0)
    data class HorizontalActions(val actions: List<HorizontalAction>) : ActionMenuItem(-2L, 1)
    data class Recommendations(val title: String?, val items: List<RecommendationItem>) : ActionMenuItem(-3L, 2)
    data class OtherActions(val action: OtherAction) : ActionMenuItem(action.id, 3)
    data class Banner(val banner: PersonalBanner) : ActionMenuItem(-4L, 4)
}
