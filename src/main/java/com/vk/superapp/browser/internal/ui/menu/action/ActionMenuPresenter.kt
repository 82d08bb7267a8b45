/*
 * Drives the action menu of a mini app or game: it holds the menu's state flags, turns them into
 * items and pushes them to an ActionMenuView. Every state change, click and network result ends in
 * updateMenu, which builds the items with an ActionMenuItemsFactory, runs them through the filters
 * from setFilters and calls showMenu. attach must come first, because updateMenu does nothing
 * while no view is set; attach also starts the recommendations and personal-banner requests, whose
 * subscriptions detach clears. Clicks that close the menu record a close cause, which onClose
 * reports to analytics and then resets.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.net.Uri
import com.vk.core.extensions.addTo
import com.vk.core.util.LangUtils
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.api.dto.personal.PersonalBanner
import com.vk.superapp.bridges.SuperappAnalyticsBridge.ActionMenuClick
import com.vk.superapp.bridges.SuperappAnalyticsBridge.ActionMenuCloseCause
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback
import com.vk.superapp.core.extensions.closePath
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

private typealias AppTitle = String

/**
 * isDevConsoleShowed only seeds the debug toggle state, and isShortcutsSupported is passed on as
 * isAddToHomeEnable on every render.
 */
internal class ActionMenuPresenter(
    private val delegate: VkUiView.Presenter,
    private val callback: OnVkBrowserMenuCallback,
    private val isShortcutsSupported: Boolean,
    isDevConsoleShowed: Boolean
) : MenuClickListener {

    override val canShowAppRecommendations: Boolean
        get() = delegate.canShowAppRecommendations

    /**
     * Each read calls delegate.requireApp(), so the field initializers below need the app to be
     * present when the presenter is constructed.
     */
    private val app: WebApiApplication get() = delegate.requireApp()

    private var view: ActionMenuView? = null

    private var notificationsAllowed = false
    /**
     * Set by clicks that close the menu, read and cleared by onClose; it stays null if the menu
     * closes without such a click.
     */
    private var closeCause: ActionMenuCloseCause? = null

    private var recommendationsLoaded = false
    /**
     * Set only in the success branch, so a failed request can be made again on a later attach.
     */
    private var recommendationsRequested = false
    private var recommendationsTitle: AppTitle? = null

    private var personalBanner: PersonalBanner? = null
    /**
     * Set only when the banner call succeeds, even if the result is not a PersonalBanner, so an
     * error lets a later attach ask again.
     */
    private var bannerRequested = false
    private var onboardingExpanded = false

    private val disposables = CompositeDisposable()

    /**
     * Copied from the app once; afterwards they change only through the click handlers and the
     * setIs... methods. The nullable ones stay null when the app has no value, and the toggles
     * below read null as false.
     */
    private var favorite: Boolean = app.isFavorite

    private var addedToProfile: Boolean = app.isButtonAddedToProfile
    private var debugModeOn: Boolean = isDevConsoleShowed
    private var badgesAllowed: Boolean? = app.isBadgesAllowed
    private var recommended: Boolean? = app.isRecommended
    private var inFave: Boolean? = app.isInFave
    private var actionFilters: List<ActionMenuFilter> = listOf()


    /**
     * Each toggle gets a lambda that reads a mutable field, so it follows later changes without
     * being rebuilt.
     */
    private val debugModeToggle = Toggle({ debugModeOn }, OtherAction.HIDE_DEBUG_MODE, OtherAction.SHOW_DEBUG_MODE)
    private val favoriteToggle = Toggle({ favorite }, HorizontalAction.REMOVE_FROM_FAVORITES, HorizontalAction.ADD_TO_FAVORITES)
    /**
     * The bound reference captures the app object at construction, unlike the getter, which asks
     * the delegate again on each use.
     */
    private val allAppsToggle = Toggle(app::isHtmlGame, HorizontalAction.ALL_GAMES, HorizontalAction.ALL_SERVICES)
    private val notificationsToggle = Toggle({ notificationsAllowed }, OtherAction.DISALLOW_NOTIFICATIONS, OtherAction.ALLOW_NOTIFICATIONS)
    private val deleteToggle = Toggle(app::isHtmlGame, OtherAction.DELETE_GAME, OtherAction.DELETE_MINI_APP)

    private val profileToggle = Toggle({ addedToProfile }, OtherAction.REMOVE_FROM_PROFILE, OtherAction.ADD_TO_PROFILE)
    private val badgesToggle = Toggle({ badgesAllowed ?: false }, OtherAction.DISALLOW_BADGES, OtherAction.ALLOW_BADGES)
    private val recommendationToggle = Toggle({ recommended ?: false }, HorizontalAction.REMOVE_FROM_RECOMMENDATION, HorizontalAction.ADD_TO_RECOMMENDATION)
    private val faveToggle = Toggle({ inFave ?: false }, OtherAction.FAVE_REMOVE, OtherAction.FAVE_ADD)

    /**
     * Chosen once; later changes to canShowAppRecommendations do not swap the factory.
     */
    private val itemsFactory: ActionMenuItemsFactory =
        if (canShowAppRecommendations) NewActionMenuItemFactory() else OldActionMenuItemFactory()

    /**
     * Starts as MAX_RECOMMENDATIONS_COUNT Loading placeholders, so the menu can show loading slots
     * until the response replaces them. On failure it becomes null.
     */
    private var recommendations: List<RecommendationItem>? = (0 until MAX_RECOMMENDATIONS_COUNT).map { RecommendationItem.Loading }

    /**
     * Maps the response to a title plus Recommendation items and re-renders. An empty list or an
     * error also invalidates the sheet state, since the sheet's content changed size. The error
     * branch clears the list and title but leaves the requested flag false.
     */
    private fun requestRecommendations() {
        if (recommendationsRequested) return
        superappApi.app.sendAppsGetActionMenuApps(app.vkId())
            .map { it.title to it.apps.map { recommendation -> RecommendationItem.Recommendation(recommendation) } }
            .subscribe({
                recommendations = it.second
                recommendationsRequested = true
                recommendationsLoaded = true
                recommendationsTitle = it.first

                updateMenu()

                if (recommendations.isNullOrEmpty()) {
                    view?.invalidateSheetState()
                }
            }, {
                recommendations = null
                recommendationsTitle = null
                updateMenu()
                view?.invalidateSheetState()
            })
            .addTo(disposables)
    }

    /**
     * favorite is read again because the app may have changed since construction; rendering comes
     * before the requests so the loading state shows at once.
     */
    fun attach(view: ActionMenuView) {
        this.view = view
        favorite = delegate.requireApp().isFavorite
        updateMenu()
        requestRecommendations()
        requestPersonalBanner()
    }

    /**
     * clear() disposes the pending requests but keeps the container usable for a later attach; the
     * view reference is kept.
     */
    fun detach() {
        disposables.clear()
    }

    /**
     * Actions that close the menu only record a cause for onClose. ADD_TO_FAVORITES and
     * REMOVE_FROM_FAVORITES update the flag and redraw at once. The recommendation actions only
     * track the click and leave the flag to setIsRecommended.
     */
    override fun onBaseActionClicked(horizontalAction: HorizontalAction) {
        when (horizontalAction) {
            HorizontalAction.SHARE -> {
                closeCause = ActionMenuCloseCause.SHARE
                callback.onMenuShare(delegate.link)
            }

            HorizontalAction.ADD_TO_FAVORITES -> {
                trackClick(ActionMenuClick.ADD_TO_FAVORITES)
                callback.onMenuAddToFavorite()
                favorite = true

                updateMenu()
            }

            HorizontalAction.REMOVE_FROM_FAVORITES -> {
                closeCause = ActionMenuCloseCause.REMOVE_FROM_FAVORITES
                callback.onMenuRemoveFromFavorite()
                favorite = false

                updateMenu()
            }

            HorizontalAction.HOME -> {
                closeCause = ActionMenuCloseCause.ADD_TO_HOME_SCREEN
                callback.onMenuAddToHomeScreen()
            }

            HorizontalAction.ALL_SERVICES -> {
                closeCause = ActionMenuCloseCause.ALL_APPS
                callback.onMenuAllServices()
            }

            HorizontalAction.ALL_GAMES -> {
                closeCause = ActionMenuCloseCause.ALL_APPS
                callback.onMenuGames()
            }

            HorizontalAction.ADD_TO_RECOMMENDATION -> {
                trackClick(ActionMenuClick.ADD_TO_RECOMMENDATIONS)
                callback.showConfirmRecommendationDialog()
            }

            HorizontalAction.REMOVE_FROM_RECOMMENDATION -> {
                trackClick(ActionMenuClick.REMOVE_FROM_RECOMMENDATIONS)
                callback.recommendApp(delegate.appId, false)
            }
        }
    }

    /**
     * Reports the recorded cause, then resets it so the next open starts without one.
     */
    fun onClose() {
        superappAnalytics.trackNewMenuClose(
            isGame = app.isHtmlGame,
            appId = app.vkId(),
            cause = closeCause,
            url = app.webViewUrl,
            trackCode = app.trackCode
        )
        closeCause = null
    }

    override fun onMoreClicked() {
        closeCause = ActionMenuCloseCause.ABOUT_SCREEN
        // Builds an https link to the about_service page on the static host, with the app id and
        // current app language as query parameters.
        val uri = Uri.Builder()
            .scheme("https")
            .authority(SuperappApiCore.staticHost)
            .appendPath("about_service")
            .closePath()
            .appendQueryParameter("app_id", delegate.appId.toString())
            .appendQueryParameter("lang", LangUtils.getAppLanguage())
            .build()
        callback.onMenuAbout(uri.toString())
    }

    /**
     * Sets the flag that drives both onboarding hints; updateMenu may flip it again after drawing.
     */
    fun onOnboardingExpand() {
        onboardingExpanded = true
        updateMenu()
    }

    fun onOpen() {
        superappAnalytics.trackNewMenuOpen(app.isHtmlGame, app.vkId(), app.webViewUrl, app.trackCode)
    }

    /**
     * Notification clicks change the local flag at once. Badge clicks only call back, so the badge
     * toggle changes only through setIsBadgesAllowed. ADD_TO_PROFILE and both debug actions
     * dismiss the menu before calling back.
     */
    override fun onOtherActionClicked(otherAction: OtherAction) {
        when (otherAction) {
            OtherAction.COPY -> {
                closeCause = ActionMenuCloseCause.COPY
                callback.onMenuCopy(delegate.link)
            }

            OtherAction.ALLOW_NOTIFICATIONS -> {
                trackClick(ActionMenuClick.ENABLE_NOTIFICATIONS)
                callback.onMenuAllowNotifications()
                setNotificationAllowed(true)
            }

            OtherAction.DISALLOW_NOTIFICATIONS -> {
                trackClick(ActionMenuClick.DISABLE_NOTIFICATIONS)
                callback.onMenuDenyNotifications()
                setNotificationAllowed(false)
            }

            OtherAction.ALLOW_BADGES -> {
                trackClick(ActionMenuClick.ENABLE_BADGES)
                callback.onMenuAllowBadges()
            }

            OtherAction.DISALLOW_BADGES -> {
                trackClick(ActionMenuClick.DISABLE_BADGES)
                callback.onMenuDisallowBadges()
            }

            OtherAction.ADD_TO_PROFILE -> {
                view?.dismissMenu()
                callback.addToProfile()
            }

            OtherAction.REMOVE_FROM_PROFILE -> callback.removeFromProfile()

            OtherAction.REPORT -> {
                closeCause = ActionMenuCloseCause.REPORT
                callback.onMenuReport()
            }

            OtherAction.CLEAR_CACHE -> {
                closeCause = ActionMenuCloseCause.CLEAR_CACHE
                callback.onMenuClearCache()
            }

            OtherAction.DELETE_GAME -> {
                closeCause = ActionMenuCloseCause.DELETE
                callback.onMenuUninstall()
            }

            OtherAction.DELETE_MINI_APP -> {
                closeCause = ActionMenuCloseCause.DELETE
                callback.onMenuUninstall()
            }

            OtherAction.SHOW_DEBUG_MODE -> {
                trackClick(ActionMenuClick.SHOW_DEBUG_MENU)
                view?.dismissMenu()
                callback.onShowDebugConsole()
                debugModeOn = true
                updateMenu()
            }

            OtherAction.HIDE_DEBUG_MODE -> {
                trackClick(ActionMenuClick.HIDE_DEBUG_MENU)
                view?.dismissMenu()
                callback.onHideDebugConsole()
                debugModeOn = false
                updateMenu()
            }

            OtherAction.HOME -> {
                closeCause = ActionMenuCloseCause.ADD_TO_HOME_SCREEN
                callback.onMenuAddToHomeScreen()
            }

            OtherAction.FAVE_ADD -> {
                closeCause = ActionMenuCloseCause.FAVE_ADD
                callback.addToFave()
            }

            OtherAction.FAVE_REMOVE -> {
                closeCause = ActionMenuCloseCause.FAVE_REMOVE
                callback.removeFromFave()
            }
        }
    }

    override fun onPersonalBannerClicked(bannerType: BannerType) {
        callback.onMenuPersonalBannerClicked(bannerType)
    }

    override fun onPersonalBannerInfoClicked(url: String) {
        callback.onMenuPersonalBannerInfoClicked(url)
    }

    /**
     * Loading placeholders are ignored; only real recommendations open an app.
     */
    override fun onRecommendationClicked(recommendation: RecommendationItem) {
        if (recommendation is RecommendationItem.Recommendation) {
            callback.onMenuAppOpen(recommendation.webApp)
        }
    }

    /**
     * Null means no filtering at all. Any non-null list gives NonClickableHeader, an
     * OtherActionsFilter and, if "recommendations" is present, WithoutRecommendationsFilter;
     * unknown names add nothing. For example, ["toggle_eruda", "recommendations"] gives an
     * OtherActionsFilter with SHOW_DEBUG_MODE and HIDE_DEBUG_MODE, followed by
     * WithoutRecommendationsFilter. The new filters apply from the next updateMenu, as this method
     * does not redraw.
     */
    fun setFilters(filters: List<String>?) {
        actionFilters = filters?.let {
            val otherActionsFilter = OtherActionsFilter(
                filters.fold(listOf()) { acc, name ->
                    acc + when (name) {
                        "toggle_notifications" -> listOf(OtherAction.ALLOW_NOTIFICATIONS, OtherAction.DISALLOW_NOTIFICATIONS)
                        "toggle_eruda" -> listOf(OtherAction.SHOW_DEBUG_MODE, OtherAction.HIDE_DEBUG_MODE)
                        "toggle_counter" -> listOf(OtherAction.ALLOW_BADGES, OtherAction.DISALLOW_BADGES)
                        "toggle_profile_button" -> listOf(OtherAction.ADD_TO_PROFILE, OtherAction.REMOVE_FROM_PROFILE)
                        else -> listOf()
                    }
                }
            )
            val recommendationFilter =
                if (filters.contains("recommendations")) listOf(WithoutRecommendationsFilter()) else listOf()
            listOf(NonClickableHeader()) + listOf(otherActionsFilter) + recommendationFilter
        } ?: emptyList()
    }

    /**
     * Each setter stores the new value and redraws, so external state changes show while the menu
     * is attached.
     */
    fun setIsAddedToProfile(isAdded: Boolean) {
        addedToProfile = isAdded
        updateMenu()
    }

    fun setIsBadgesAllowed(isAllowed: Boolean) {
        badgesAllowed = isAllowed
        updateMenu()
    }

    fun setIsFavorite(isFavorite: Boolean) {
        favorite = isFavorite
        updateMenu()
    }

    fun setIsInFave(isInFave: Boolean) {
        inFave = isInFave
        updateMenu()
    }

    fun setIsRecommended(isRecommended: Boolean) {
        recommended = isRecommended
        updateMenu()
    }

    fun setNotificationAllowed(isAllowed: Boolean) {
        notificationsAllowed = isAllowed
        updateMenu()
    }

    /**
     * Returns early before attach. The class lookup below runs on every call.
     */
    private fun updateMenu() {
        val v = view ?: return
        val application = app
        // The all-apps toggle is offered only when the catalog screen is on the classpath
        val isCatalogAvailable = try {
            Class.forName("com.vk.superapp.apps.SuperappCatalogActivity")
            true
        } catch (ex: ClassNotFoundException) {
            false
        }

        // A null type toggle makes the factory leave out the all-services or all-games action.
        val actionToggle = if (isCatalogAvailable) allAppsToggle else null

        val actionMenuItems = itemsFactory.createItems(
            ActionMenuConfig(
                app = application,
                recommendationsLoaded = recommendationsLoaded,
                isShowAddToProfileHint = onboardingExpanded,
                isShowBadgesHint = onboardingExpanded,
                isAddToHomeEnable = isShortcutsSupported,
                recommendations = recommendations,
                recommendationsTitle = recommendationsTitle,
                debugItemToggle = debugModeToggle,
                favoritesToggle = favoriteToggle,
                typeToggle = actionToggle,
                notificationsToggle = notificationsToggle,
                deleteToggle = deleteToggle,
                addToProfileToggle = profileToggle,
                badgesToggle = badgesToggle,
                recommendedToggle = recommendationToggle,
                faveToggle = faveToggle,
                personalBanner = personalBanner
            )
        )

        // Only the first filter in list order that accepts an item is applied. A filter may return
        // null, and filterNotNull then drops the item.
        val filteredItems = actionMenuItems.map { item ->
            val filter = actionFilters.find { it.canBeAppliedTo(item) }
            if (filter != null) filter.apply(item) else item
        }.filterNotNull()

        // Flipped after the items are built, so it affects the next render. Expanded with
        // recommendations loaded gives false; otherwise it gives true. For example, true and
        // loaded becomes false, and false becomes true whatever the loaded state.
        if (application.profileButtonAvailable || badgesAllowed != null) {
            onboardingExpanded = !(onboardingExpanded && recommendationsLoaded)
        }
        v.showMenu(filteredItems)
    }

    /**
     * Skipped when the view will not show a personal discount, or once a request has succeeded.
     * Only a PersonalBanner result is stored and redrawn; errors are only logged.
     */
    private fun requestPersonalBanner() {
        if (!delegate.view.isPersonalDiscountWouldBeShown) {
            return
        }
        if (bannerRequested) {
            return
        }
        superappApi.app.getActionMenuBanner(delegate.requireApp().id)
            .subscribe({
                bannerRequested = true
                if (it is PersonalBanner) {
                    personalBanner = it
                    updateMenu()
                }
            }, WebLogger::e)
            .addTo(disposables)
    }

    /**
     * Uses vkIdLong(), while the open and close events use vkId().
     */
    private fun trackClick(click: ActionMenuClick) {
        superappAnalytics.trackNewMenuClick(delegate.requireApp().isHtmlGame, delegate.requireApp().vkIdLong(), click)
    }

    companion object {
        /**
         * Number of Loading placeholders shown before recommendations arrive.
         */
        private const val MAX_RECOMMENDATIONS_COUNT = 10
    }
}
