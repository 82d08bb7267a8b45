// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.menu.action): called members only.
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.browser.internal.ui.banner.PersonalBannerView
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
    data class Recommendation(val webApp: WebApiApplication) : RecommendationItem()
    object Loading : RecommendationItem()
}

/** A row of a mini app's menu. */
internal sealed class ActionMenuItem(val itemId: Long, val viewType: Int) {
    /** The app's title row; a clickable header opens the about screen. */
    data class Header(val app: WebApiApplication, val isClickable: Boolean = true) : ActionMenuItem(-1L, 0)
    data class Recommendations(val title: String?, val items: List<RecommendationItem>) : ActionMenuItem(-3L, 1)
    data class HorizontalActions(val actions: List<HorizontalAction>) : ActionMenuItem(-2L, 2)
    /** One list action; showHint asks for the action's onboarding hint once it is on screen. */
    data class OtherActions(val action: OtherAction, val showHint: Boolean = false) : ActionMenuItem(action.id, 3)
    data class Banner(val banner: PersonalBanner) : ActionMenuItem(-4L, 4)
}

/** What the rows of the action menu report when tapped. */
internal interface MenuClickListener {
    val canShowAppRecommendations: Boolean

    fun onBaseActionClicked(horizontalAction: HorizontalAction)

    fun onMoreClicked()

    fun onOtherActionClicked(otherAction: OtherAction)

    fun onPersonalBannerClicked(bannerType: BannerType)

    fun onPersonalBannerInfoClicked(url: String)

    fun onRecommendationClicked(recommendation: RecommendationItem)
}

/** Shows the onboarding hint of a list action; rect is where the action's row is on screen. */
internal interface MenuOnboarding {
    fun showHint(action: OtherAction, rect: Rect)
}

/** Hides the list actions it names. */
internal class OtherActionsFilter(private val hidden: List<OtherAction>) : ActionMenuFilter {
    override fun canBeAppliedTo(item: ActionMenuItem) = item is ActionMenuItem.OtherActions && item.action in hidden
    override fun apply(item: ActionMenuItem): ActionMenuItem? = null
}

/** Makes the header row not clickable. */
internal class NonClickableHeader : ActionMenuFilter {
    override fun canBeAppliedTo(item: ActionMenuItem) = item is ActionMenuItem.Header
    override fun apply(item: ActionMenuItem): ActionMenuItem? = (item as ActionMenuItem.Header).copy(isClickable = false)
}

/** The list actions every menu has, in order, from the config's toggles. */
private fun otherActions(config: ActionMenuConfig, withHome: Boolean): List<ActionMenuItem> {
    val app = config.app
    return listOfNotNull(
        OtherAction.COPY,
        if (withHome && config.isAddToHomeEnable) OtherAction.HOME else null,
        config.notificationsToggle.value(),
        if (app.profileButtonAvailable) config.addToProfileToggle.value() else null,
        config.badgesToggle.value(),
        config.faveToggle.value(),
        OtherAction.CLEAR_CACHE,
        OtherAction.REPORT,
        config.debugItemToggle.value(),
        config.deleteToggle.value(),
    ).map { action ->
        val hint = when (action) {
            OtherAction.ADD_TO_PROFILE, OtherAction.REMOVE_FROM_PROFILE -> config.isShowAddToProfileHint
            OtherAction.ALLOW_BADGES, OtherAction.DISALLOW_BADGES -> config.isShowBadgesHint
            else -> false
        }
        ActionMenuItem.OtherActions(action, hint)
    }
}

/** The menu without recommendations: header, banner, the row of base actions, then the list. */
internal class OldActionMenuItemFactory : ActionMenuItemsFactory {
    override fun createItems(config: ActionMenuConfig): List<ActionMenuItem> {
        val horizontal = listOfNotNull(
            HorizontalAction.SHARE,
            config.favoritesToggle.value(),
            config.typeToggle?.value(),
        )
        return listOfNotNull(
            ActionMenuItem.Header(config.app),
            config.personalBanner?.let { ActionMenuItem.Banner(it) },
            ActionMenuItem.HorizontalActions(horizontal),
        ) + otherActions(config, withHome = true)
    }
}

/** The menu with recommendations: as the old one, with the recommend action and the recommended apps. */
internal class NewActionMenuItemFactory : ActionMenuItemsFactory {
    override fun createItems(config: ActionMenuConfig): List<ActionMenuItem> {
        val horizontal = listOfNotNull(
            HorizontalAction.SHARE,
            config.favoritesToggle.value(),
            if (config.isAddToHomeEnable) HorizontalAction.HOME else null,
            config.recommendedToggle.value(),
            config.typeToggle?.value(),
        )
        val recommendations = config.recommendations?.takeIf { it.isNotEmpty() }
        return listOfNotNull(
            ActionMenuItem.Header(config.app),
            config.personalBanner?.let { ActionMenuItem.Banner(it) },
            ActionMenuItem.HorizontalActions(horizontal),
            recommendations?.let { ActionMenuItem.Recommendations(config.recommendationsTitle, it) },
        ) + otherActions(config, withHome = false)
    }
}

/** "ADD_TO_FAVORITES" -> "Add to favorites". */
private fun actionTitle(name: String): String = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercaseChar() }

private fun rowView(context: Context): TextView = TextView(context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val pad = (16 * context.resources.displayMetrics.density).toInt()
    setPadding(pad, pad / 2, pad, pad / 2)
    gravity = Gravity.CENTER_VERTICAL
}

private fun View.screenRect(): Rect = Rect().also { getGlobalVisibleRect(it) }

/** The app's title; tapping a clickable header opens the about screen. */
internal class MenuHeaderViewHolder(
    private val listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(rowView(parent.context)) {
    fun bind(item: ActionMenuItem.Header) {
        (itemView as TextView).text = item.app.title
        if (item.isClickable) itemView.setOnClickListener { listener.onMoreClicked() } else itemView.setOnClickListener(null)
        itemView.isClickable = item.isClickable
    }
}

/** The recommended apps, one row each under the title. */
internal class RecommendationsViewHolder(
    private val listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    fun bind(item: ActionMenuItem.Recommendations) {
        val container = itemView as LinearLayout
        container.removeAllViews()
        item.title?.let { title -> container.addView(rowView(container.context).apply { text = title }) }
        item.items.forEach { recommendation ->
            container.addView(rowView(container.context).apply {
                text = (recommendation as? RecommendationItem.Recommendation)?.webApp?.title ?: "…"
                setOnClickListener { listener.onRecommendationClicked(recommendation) }
            })
        }
    }
}

/** The row of base actions; the recommend action asks for its hint once shown. */
internal class HorizontalActionsViewHolder(
    private val listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val onboarding: HorizontalActionsOnboarding,
) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.HORIZONTAL
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    fun bind(item: ActionMenuItem.HorizontalActions) {
        val container = itemView as LinearLayout
        container.removeAllViews()
        item.actions.forEach { action ->
            val view = rowView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                gravity = Gravity.CENTER
                text = actionTitle(action.name)
                setOnClickListener { listener.onBaseActionClicked(action) }
            }
            container.addView(view)
            if (action == HorizontalAction.ADD_TO_RECOMMENDATION || action == HorizontalAction.REMOVE_FROM_RECOMMENDATION) {
                view.post { onboarding.showHint(action, view.screenRect()) }
            }
        }
    }
}

/** One list action; a row bound with showHint asks for its hint once shown. */
internal class OtherActionViewHolder(
    private val listener: MenuClickListener,
    private val onboarding: MenuOnboarding,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(rowView(parent.context)) {
    fun bind(item: ActionMenuItem.OtherActions) {
        (itemView as TextView).text = actionTitle(item.action.name)
        itemView.setOnClickListener { listener.onOtherActionClicked(item.action) }
        if (item.showHint) itemView.post { onboarding.showHint(item.action, itemView.screenRect()) }
    }
}

/** The personal banner; tapping it opens the offer, its rules link opens the rules. */
internal class PersonalBannerViewHolder(
    private val listener: MenuClickListener,
    context: Context,
) : RecyclerView.ViewHolder(PersonalBannerView(context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    fun bind(item: ActionMenuItem.Banner) {
        val view = itemView as PersonalBannerView
        view.bind(item.banner)
        view.setOnClickListener { item.banner.bannerType?.let(listener::onPersonalBannerClicked) }
        view.setOnLongClickListener {
            item.banner.rulesUrl?.let(listener::onPersonalBannerInfoClicked)
            item.banner.rulesUrl != null
        }
    }
}
