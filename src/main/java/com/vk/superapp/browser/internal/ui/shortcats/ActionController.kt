/*
 * Decides whether, when and how to offer a mini app one follow-up action (a recommendation, a
 * home-screen shortcut, a notification permission, a personal discount or a notification-driven
 * recommendation), and sends the results back to the page through the browser bridge. Page-load
 * and game-install hooks fetch one suggestion from the server. It is shown at once if the screen
 * is resumed, held for handleOnResume if not, or shown from handleOnClose once the resumed time
 * passes a threshold. For shortcuts, AddAppDialogListener calls addToHomeScreen, which loads the
 * icon and records a pending request; the next handleOnResume checks whether that shortcut exists
 * and answers the page. All decisions rest on this instance's mutable fields: suggestion, pending
 * flags, actionShown and the stopwatch.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import com.vk.core.snackbar.VkSnackbar
import com.vk.core.util.Screen
import com.vk.core.util.ShortcutUtil
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion.Action
import com.vk.superapp.bridges.SuperappUiRouterBridge.ClientPermission
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData.ShortcutSource
import com.vk.superapp.browser.utils.Stopwatch
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.events.AddToHomeScreen
import com.vk.superapp.js.bridge.events.EventNames
import com.vk.superapp.js.bridge.events.RecommendAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * view may return a null activity, and every path that needs one then quietly does nothing; its
 * disposable container bounds every subscription made here.
 */
internal class ActionController(
    private val view: View,
    val presenter: VkUiView.Presenter,
    val browser: VkBrowser,
) {

    /**
     * The getter reads the view's container on each use, so subscriptions follow that container's
     * lifetime, not the controller's.
     */
    private val disposables: CompositeDisposable
        get() = view.disposables
    /**
     * Runs only between handleOnResume and handleOnPause, so handleOnClose compares
     * showOnCloseAfter against resumed time, not wall time.
     */
    private val stopwatch: Stopwatch = Stopwatch()
    /**
     * Stays null until the server answers; while non-null, loadSuggestion fetches nothing. Only
     * the add-to-home-screen branch of handleOnResume clears it.
     */
    private var suggestion: AddActionSuggestion? = null
    /**
     * Non-null only while a needToShowAction request is in flight, which stops duplicate requests.
     */
    private var needToShowDisposable: Disposable? = null
    private var resumed: Boolean = false
    /**
     * Set when an ON_START suggestion arrives while paused, so the next handleOnResume shows it.
     */
    private var showOnStartPending: Boolean = false
    /**
     * Never reset, so after the first reported display showSuggestion only calls its callback and
     * returns.
     */
    private var actionShown: Boolean = false
    private var snackbar: VkSnackbar? = null
    /**
     * Holds a random id handed to the shortcut widget, so handleOnResume can tell whether this
     * request, not an older one, added the shortcut.
     */
    private var pendingShortcut: ShortcutPendingData? = null

    /**
     * With no activity it returns without any response to the page. Single.defer starts the icon
     * download on the io scheduler at subscribe time. Load errors are only logged, so the page
     * gets no answer for them.
     */
    fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource) {
        val activity = view.activity ?: return
        val application = presenter.requireApp()
        disposables
            .add(
                Single.defer { loadShortcutIcon(application, activity) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { shortcutInfo ->
                            suggestion =
                                AddActionSuggestion(
                                    needToShowOnStart = false,
                                    needToShowOnClose = false,
                                    showOnCloseAfter = 0,
                                    actionType = Action.ADD_TO_MAIN_SCREEN,
                                    recommendationText = "",
                                )
                            // The synthetic suggestion set above makes the ADD_TO_MAIN_SCREEN
                            // branch of handleOnResume report the outcome once the system dialog
                            // returns.
                            pendingShortcut =
                                ShortcutPendingData(
                                    pendingIdForShortcut = UUID.randomUUID().toString(),
                                    source = source,
                                )
                            ShortcutHelper.createDialogWidget(activity, shortcutInfo, pendingShortcut?.pendingIdForShortcut)
                        },
                        { e -> WebLogger.e(e) },
                    ),
            )
    }

    fun getPersonalDiscount(): Single<PersonalDiscount> = superappApi.orders.getPersonalDiscount()

    /**
     * Closes at once when there is no suggestion, or when a shortcut suggestion cannot apply
     * because there is no activity, shortcuts are unsupported or the shortcut already exists.
     */
    fun handleOnClose(onReadyToClose: (() -> Unit)? = null) {
        val suggestion = suggestion
        if (
            suggestion == null ||
            (
                suggestion.actionType == Action.ADD_TO_MAIN_SCREEN &&
                    view.activity.let {
                        it == null || !ShortcutUtil.isShortcutsSupported(it) ||
                            ShortcutHelper.isShortcutExists(it, presenter.appId)
                    }
            )
        ) {
            onReadyToClose?.invoke()
            return
        }

        val usageTime = stopwatch.getElapsedTime()
        // For example, with showOnCloseAfter 30 and 45 elapsed the suggestion is shown on close;
        // with 10 elapsed the screen closes directly. showSuggestion calls onReadyToClose itself
        // only when it skips or the action is NONE.
        if (suggestion.needToShowOnClose && suggestion.showOnCloseAfter <= usageTime) {
            showSuggestion(AppLifecycleEvent.ON_CLOSE, onReadyToClose)
        } else {
            onReadyToClose?.invoke()
        }
    }

    fun handleOnDestroy() {
        stopwatch.stop()
    }

    fun handleOnGameInstalled() {
        // Unlike handleOnPageLoaded, this does not check the installed flag.
        ThreadUtils.runUiThread { loadSuggestion() }
    }

    fun handleOnPageLoaded() {
        ThreadUtils.runUiThread {
            val app = presenter.optionalApp()
            // HTML games wait until installed; other apps load as soon as the app model exists.
            if (app != null && (!app.isHtmlGame || app.installed)) {
                loadSuggestion()
            }
        }
    }

    fun handleOnPause() {
        resumed = false
        stopwatch.pause()
        // Hides a notification-driven snackbar so it does not stay over the paused screen.
        snackbar?.hide()
    }

    fun handleOnResume() {
        resumed = true
        stopwatch.start()
        // The pending suggestion is checked again with canShowSuggestion because state may have
        // changed while paused, for example a shortcut added meanwhile.
        if (showOnStartPending) {
            showOnStartPending = false

            val suggestion = suggestion
            if (suggestion != null && suggestion.needToShowOnStart && canShowSuggestion()) {
                showSuggestion(AppLifecycleEvent.ON_START, null)
            }
        }

        // This runs on every resume. A RECOMMEND suggestion is never cleared, so the page receives
        // the current isRecommended value each time.
        when (suggestion?.actionType) {
            Action.RECOMMEND -> {
                browser.sendResponse(
                    EventNames.Recommend,
                    RecommendAction.Response(
                        data = RecommendAction.Response.Data(
                            isRecommended = presenter.requireApp().isRecommended == true,
                        ),
                    ),
                )
            }
            Action.ADD_TO_MAIN_SCREEN -> {
                // A server-sent shortcut suggestion has no pending data yet, so it returns here
                // and the suggestion is kept.
                val shortcut = pendingShortcut ?: return
                val shortcutPendingId = shortcut.pendingIdForShortcut ?: return
                val shortcutApplicationContext = view.activity?.applicationContext
                val shortcutExists =
                    shortcutApplicationContext
                        ?.let { ShortcutHelper.isShortcutExists(it, presenter.appId, shortcutPendingId) } == true
                // The lookup uses the pending id, so a shortcut that already existed before this
                // attempt does not count as success.
                if (shortcutExists) {
                    presenter.browserAnalytics?.trackShortcutAdded(pendingShortcut?.source == ShortcutSource.REQUEST)
                    browser.sendResponse(
                        EventNames.AddToHomeScreen,
                        AddToHomeScreen.Response(
                            data = AddToHomeScreen.Response.Data(
                                isShortcutAdded = true,
                            ),
                        ),
                    )
                } else {
                    val error =
                        AddToHomeScreen.Error(
                            error = EventFactory.createUserDeniedError(
                                EventNames.AddToHomeScreen,
                                browser = browser,
                            ),
                        )
                    browser.sendError(EventNames.AddToHomeScreen, error)
                }
                // Clearing both gives one response per attempt and lets loadSuggestion fetch again
                // later.
                pendingShortcut = null
                suggestion = null
            }
            else -> Unit
        }
    }

    /**
     * Entry point for the bridge request. With no activity, nothing is shown and no error is sent.
     */
    fun showAddOnHomeScreenDialog() {
        ThreadUtils.runUiThread {
            val activity = view.activity ?: return@runUiThread
            showAddAppOnHomeScreenDialog(activity, ShortcutPendingData.ShortcutSource.BRIDGE)
        }
    }

    /**
     * Game and app wording is chosen by isHtmlGame. The sheet's image is the app icon picked for a
     * 72dp width, or an empty string when the app or icon is missing.
     */
    private fun showAddAppOnHomeScreenDialog(
        activity: Activity,
        shortcutSource: ShortcutPendingData.ShortcutSource,
    ) {
        val title = if (presenter.isHtmlGame) {
            activity.getString(
                R.string.vk_apps_add_game_to_home_screen_shortcut_title,
                presenter.optionalApp()?.title,
            )
        } else {
            activity.getString(
                R.string.vk_apps_add_app_to_home_screen_shortcut_title,
                presenter.optionalApp()?.title,
            )
        }
        val subtitle = if (presenter.isHtmlGame) {
            activity.getString(R.string.vk_apps_add_game_to_home_screen_shortcut_subtitle)
        } else {
            activity.getString(R.string.vk_apps_add_app_to_home_screen_shortcut_subtitle)
        }
        superappUiRouter.openConfirmationScreen(
            permission = ClientPermission.HomeScreenShortcut(
                image = presenter.optionalApp()?.icon?.getImageByWidth(Screen.dp(72))?.url.orEmpty(),
                title = title,
                subtitle = subtitle,
            ),
            listener = AddAppDialogListener(shortcutSource, controller = this),
        )
    }

    /**
     * Both guards together allow at most one fetch in flight and no refetch while a suggestion is
     * held.
     */
    private fun loadSuggestion() {
        if (suggestion != null) return
        if (needToShowDisposable != null) return

        val observable = superappApi.app.needToShowAction(presenter.appId, presenter.sourceUrl)
        observable
            .doOnSubscribe {
                needToShowDisposable = it
                disposables.add(it)
            }
            .doFinally { needToShowDisposable = null }
            .subscribe(
                {
                    suggestion = it
                    // A suggestion without needToShowOnStart, or one failing canShowSuggestion, is
                    // still stored and can only appear later from handleOnClose.
                    if (it.needToShowOnStart) {
                        if (canShowSuggestion()) {
                            if (resumed) {
                                showOnStartPending = false
                                showSuggestion(AppLifecycleEvent.ON_START, null)
                            } else {
                                showOnStartPending = true
                            }
                        }
                    }
                },
                WebLogger::e,
            )
    }

    private fun showSuggestion(event: AppLifecycleEvent, onDone: (() -> Unit)?) {
        val activity = view.activity
        val suggestion = suggestion
        // Recommendation suggestions are skipped when the app is already recommended
        if (
            activity == null ||
            actionShown ||
            suggestion == null ||
            (
                (suggestion.actionType == Action.RECOMMEND
                    || suggestion.actionType == Action.RECOMMENDATION_FROM_NOTIFICATION) &&
                    presenter.optionalApp()?.isRecommended == true
                )
        ) {
            onDone?.invoke()
            return
        }

        when (suggestion.actionType) {
            // On ON_START the dialog is skipped when the view will show its own recommendation
            // hint, yet the action is still reported as shown below.
            Action.RECOMMEND ->
                if (event != AppLifecycleEvent.ON_START || !presenter.view.isRecommendationHintWouldBeShown) {
                    superappUiRouter.openConfirmationScreen(
                        permission = ClientPermission.Recommendation(
                            title = activity.getString(R.string.vk_apps_recommendation_dialog_title),
                            subtitle = activity.getString(R.string.vk_apps_recommendation_dialog_subtitle),
                        ),
                        listener = RecommendationDialogListener(controller = this),
                    )
                }

            Action.ADD_TO_MAIN_SCREEN -> {
                showAddAppOnHomeScreenDialog(activity, ShortcutPendingData.ShortcutSource.REQUEST)
            }

            Action.RECOMMENDATION_FROM_NOTIFICATION -> {
                // A null text means nothing is displayed, but the action is still reported as
                // shown.
                val recommendationText = this.suggestion?.recommendationText
                if (recommendationText != null) {
                    val content = activity.layoutInflater
                        .inflate(R.layout.vk_recommendation_request_snackbar, null)

                    content?.findViewById<TextView>(R.id.tv_title)?.text = recommendationText
                    // The snackbar is kept in the field so handleOnPause can hide it; the show
                    // duration is 1000 * 10 = 10000.
                    snackbar = VkSnackbar.Builder(activity).apply {
                        setContentView(content)
                        setShowDuration(RECOMMEND_FROM_NOTIFICATIONS_POPUP_SHOW_DURATION)
                        setMargin(Screen.dp(8))
                    }.create().showInWindow(activity.window)
                }
            }

            // Sets the flag on the local app model before showing the popup; the internal-app
            // check exists only in canShowSuggestion.
            Action.NOTIFICATIONS_AUTO_PERMISSION -> {
                presenter.requireApp().notificationsEnabled = true
                presenter.view.showNotificationsPopup(presenter.isHtmlGame)
            }

            Action.PERSONAL_DISCOUNT -> {
                val popupWouldBeShown = presenter.view.isPersonalDiscountWouldBeShown

                // Nothing appears unless the view agrees and the suggestion carries text.
                if (popupWouldBeShown) {
                    suggestion.recommendationText?.let { presenter.view.showPersonalDiscountPopup(it) }
                }
            }

            // Nothing to show, so the action is not reported as shown
            Action.NONE -> {
                onDone?.invoke()
                return
            }

            else -> Unit
        }

        // Every type except NONE reaches this point, whether or not anything was displayed. The
        // server call's result is ignored and errors are only logged.
        actionShown = true
        disposables.add(
            superappApi.app
                .sendActionShown(presenter.appId, event, suggestion.actionType.value)
                .subscribe({}, WebLogger::e),
        )
    }

    /**
     * Gates ON_START displays only; handleOnClose goes straight to showSuggestion. Unknown types
     * and NONE give false, and ADD_TO_MAIN_SCREEN gives false once the shortcut exists.
     */
    private fun canShowSuggestion(): Boolean =
        when (suggestion?.actionType) {
            Action.RECOMMEND -> true
            Action.ADD_TO_MAIN_SCREEN -> {
                val activity = view.activity
                activity != null && ShortcutUtil.isShortcutsSupported(activity) &&
                    !ShortcutHelper.isShortcutExists(activity, presenter.appId)
            }
            Action.RECOMMENDATION_FROM_NOTIFICATION -> true
            Action.NOTIFICATIONS_AUTO_PERMISSION -> !presenter.isInternal
            Action.PERSONAL_DISCOUNT -> true
            else -> false
        }

    interface View {

        val activity: Activity?

        val disposables: CompositeDisposable
    }

    companion object {
        private val RECOMMEND_FROM_NOTIFICATIONS_POPUP_SHOW_DURATION = (1000 * 10).toLong()

        /**
         * Picks the icon image by the widget icon size for this context. A load failure reaches
         * the error handler in addToHomeScreen.
         */
        private fun loadShortcutIcon(app: WebApiApplication, context: Activity): Single<ShortcutInfo> =
            superappImage.loader
                .loadBitmap(app.icon.getImageByWidth(ShortcutHelper.getWidgetIconSize(context)).url)
                .map { icon: Bitmap -> ShortcutHelper.createShortCutInfo(icon, app) }
    }
}
