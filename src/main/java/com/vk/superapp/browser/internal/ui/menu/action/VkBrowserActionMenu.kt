/*
 * Shows a mini app's action menu as a modal bottom sheet whose rows are driven by an
 * ActionMenuPresenter. show stores the context, builds and shows the sheet, then attaches the
 * presenter to an inner MenuView, which pushes menu items into the adapter. The public flag and
 * filter properties keep their value and forward it to the presenter. Onboarding objects show
 * hints over rows and remember each hint so the sheet's dismiss listener can close them; that
 * listener also detaches the presenter and clears the sheet. The class also decides, from the
 * list's scroll state, when the sheet takes over drag gestures.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import com.vk.core.extensions.castToActivity
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.ModalBottomSheetDialog
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.util.Screen
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback
import com.vk.superapp.browser.ui.menu.VkBrowserMenu

internal class VkBrowserActionMenu(
    private val delegate: VkUiView.Presenter,
    isShortcutsSupported: Boolean,
    callback: OnVkBrowserMenuCallback,
    isDevConsoleShowed: Boolean
) : VkBrowserMenu, ModalBottomSheetBehavior.InterceptTouchEventsStrategy {

    /**
     * Set by createMenu and cleared by the dismiss listener. While it is null, dismiss() and
     * invalidateSheetState do nothing.
     */
    private var bottomSheet: ModalBottomSheet? = null
    /**
     * Set in show before the sheet is built; the hint callbacks and the height strategy return
     * early while it is null.
     */
    private var context: Context? = null
    /**
     * Holds the last state reported by the sheet's recycler scroll listener, and isNeedToIntercept
     * reads it on every drag.
     */
    private var scrollState = RecyclerViewState.CAN_SCROLL_BOTTOM
    private var filterList: List<String>? = null

    private var addToProfileHint: SuperappUiRouterBridge.Dismissible? = null
    private var badgesHint: SuperappUiRouterBridge.Dismissible? = null
    private var recommendationHint: SuperappUiRouterBridge.Dismissible? = null

    /**
     * Starts true when there is no app or its profile button is unavailable, so no add-to-profile
     * hint appears. For example, profileButtonAvailable = true gives false. It also gates the
     * recommendation hint.
     */
    private var addToProfileHintShown: Boolean = delegate.optionalApp()?.profileButtonAvailable?.not() ?: true

    /**
     * Calls presenter only inside callbacks that fire after construction, so referring to
     * presenter, which is declared further down, is fine here.
     */
    private val tracker = object : BaseModalDialogFragment.TrackingEventDelegate {
        override fun onDialogFragmentClose() {
            presenter.onClose()
        }

        override fun onDialogFragmentOpen() {
            presenter.onOpen()
        }
    }

    private val menuOnboarding = object : MenuOnboarding {
        override fun showHint(action: OtherAction, rect: Rect) {
            val ctx = context ?: return
            when (action) {
                OtherAction.ALLOW_BADGES, OtherAction.DISALLOW_BADGES -> {
                    // Returns without a hint if the context has no activity. Tapping the hint
                    // replays the same action through the presenter.
                    badgesHint = superappUiRouter.showBadgesActionMenuHint(ctx.toActivitySafe() ?: return, rect) {
                        presenter.onOtherActionClicked(action)
                    }
                }
                OtherAction.ADD_TO_PROFILE, OtherAction.REMOVE_FROM_PROFILE -> {
                    val activity = ctx.castToActivity() ?: return
                    // The flag makes the add-to-profile hint appear at most once per menu
                    // instance. Any earlier hint is dismissed first.
                    if (!addToProfileHintShown) {
                        addToProfileHintShown = true
                        addToProfileHint?.dismiss()
                        addToProfileHint = superappUiRouter.showAddToProfileHint(activity, rect) {
                            presenter.onOtherActionClicked(action)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    private val horizontalActionsOnboarding = object : HorizontalActionsOnboarding {
        override fun showHint(action: HorizontalAction, rect: Rect) {
            val ctx = context ?: return
            val activity = ctx.castToActivity() ?: return
            // Any previous hint is dismissed first and the field is reset to null whenever the
            // conditions fail, so at most one recommendation hint is tracked.
            recommendationHint?.dismiss()
            // isRecommended must be exactly false; a null value, meaning unknown, shows no hint.
            recommendationHint = if (addToProfileHintShown && isRecommended == false &&
                (action == HorizontalAction.ADD_TO_RECOMMENDATION
                        || action == HorizontalAction.REMOVE_FROM_RECOMMENDATION)
            ) {
                superappUiRouter.showRecommendationHint(activity, rect, true) {
                    presenter.onBaseActionClicked(action)
                }
            } else {
                null
            }
        }
    }

    /**
     * Must be declared before adapter, which receives it at construction. Kotlin runs property
     * initializers top to bottom.
     */
    private val presenter = ActionMenuPresenter(
        delegate, callback, isShortcutsSupported, isDevConsoleShowed
    )

    /**
     * The initializer does not run the setter, so the starting value is not pushed to the
     * presenter. Later null assignments are stored but not forwarded.
     */
    override var isBadgesAllowed: Boolean? = delegate.optionalApp()?.isBadgesAllowed
        set(value) {
            field = value
            value?.let { presenter.setIsBadgesAllowed(it) }
        }

    override var isRecommended: Boolean? = delegate.optionalApp()?.isRecommended
        set(value) {
            field = value
            value?.let { presenter.setIsRecommended(it) }
        }

    override var isInFave: Boolean? = delegate.optionalApp()?.isInFave
        set(value) {
            field = value
            value?.let { presenter.setIsInFave(it) }
        }

    private val adapter = ActionMenuAdapter(presenter, menuOnboarding, horizontalActionsOnboarding)

    /**
     * Unlike the nullable flags, every assignment, including false, is forwarded to the presenter.
     */
    override var isFavorite: Boolean = delegate.isFavorite
        set(value) {
            field = value
            presenter.setIsFavorite(value)
        }

    override var isAddedToProfile: Boolean = delegate.optionalApp()?.isButtonAddedToProfile ?: false
        set(value) {
            field = value
            presenter.setIsAddedToProfile(value)
        }

    /**
     * Starts false whatever the app says, until a caller sets it.
     */
    override var isNotificationsAllowed: Boolean = false
        set(value) {
            field = value
            presenter.setNotificationAllowed(value)
        }

    override var filters: List<String>?
        get() = filterList
        set(value) {
            filterList = value
            presenter.setFilters(value)
        }

    /**
     * Calls requireApp, so an app must be available when the menu is built.
     */
    private fun createMenu(context: Context, tag: String) {
        val badgesAndRecommendationHintEnabled =
            superappBrowserFeatures?.addToProfileShowHint?.isFeatureAvailable == true &&
                    delegate.requireApp().profileButtonAvailable
        val recommendationHintEnabled =
            superappBrowserFeatures?.recommendationShowHint?.isFeatureAvailable == true
        val badgesHintEnabled =
            superappBrowserFeatures?.showBadgesHint?.isFeatureAvailable == true &&
                    delegate.requireApp().isBadgesAllowed != null

        // The sheet opens already expanded if any hint feature applies or the screen is in
        // landscape.
        bottomSheet = ModalBottomSheet.Builder(context, tracker)
            .setBackgroundColor(context.resolveColor(R.attr.vk_background_content))
            .setOnDismissListener {
                // Tears down in one place however the sheet closes: it detaches the presenter,
                // empties the list, drops the sheet and closes every open hint.
                presenter.detach()
                adapter.menu = emptyList()
                bottomSheet = null
                addToProfileHint?.dismiss()
                recommendationHint?.dismiss()
                badgesHint?.dismiss()
            }
            .setHandleToolbar(false)
            .setWithoutToolbar(true)
            .setSeparatorShadowMode(false)
            .setContentTopPadding(0)
            .setExpandedOnAppear(
                badgesAndRecommendationHintEnabled
                        || recommendationHintEnabled
                        || badgesHintEnabled
                        || Screen.isOrientationHorizontal(context)
            )
            .setOnShowListener(object : ModalDialogInterface.OnShowListener {
                override fun onShow(bottomSheet: ModalBottomSheet) {
                    // Installed on show so that isNeedToIntercept governs drags on this sheet.
                    bottomSheet.setInterceptStrategy(this@VkBrowserActionMenu)
                    // The recommendation-only flag expands the sheet but does not notify the
                    // presenter.
                    if (badgesAndRecommendationHintEnabled || badgesHintEnabled) {
                        presenter.onOnboardingExpand()
                    }
                }
            })
            .setContentBottomPadding(0)
            .setRecyclerScrollListener { state -> scrollState = state }
            .fullScreen(object : ContentSnapStrategy() {
                private val minContentHeight = Screen.dp(254)

                override fun measureContentHeight(
                    unusedHeight: Int,
                    availableHeight: Int,
                    parentWidth: Int
                ): Int {
                    // Returns availableHeight minus the content height, with the content raised to
                    // at least minContentHeight. For example, available 2000 and unused 1500 give
                    // content 500 and a result of 1500; unused 1900 gives content 100, raised to
                    // 254dp, so the result is 2000 minus 254dp.
                    var measuredHeight = availableHeight - if (availableHeight - unusedHeight < minContentHeight) {
                        minContentHeight
                    } else {
                        availableHeight - unusedHeight
                    }
                    // HTML games, or a missing stored context, skip the status-bar clamp below.
                    if (this@VkBrowserActionMenu.context == null) return measuredHeight
                    val app = delegate.optionalApp()
                    if (app?.isHtmlGame == true) {
                        return measuredHeight
                    }

                    val statusBarSize = Screen.getStatusBarHeight(context)

                    // The result is raised to the status bar height, and the adapter's empty
                    // spacer gets the same height.
                    if (measuredHeight < statusBarSize) {
                        measuredHeight = statusBarSize
                        adapter.emptySpaceViewHeight = statusBarSize
                    }
                    return measuredHeight
                }

                // Snaps at half the available height plus 16dp, so 2000 gives 1000 + 16dp.
                override fun measureSnapHeight(
                    unusedHeight: Int,
                    availableHeight: Int,
                    parentWidth: Int
                ): Int = (availableHeight * 0.5f).toInt() + Screen.dp(16)
            })
            .apply {
                // HTML games hide the navigation bar, and go fully full screen only when the
                // display has no cutout.
                if (delegate.requireApp().isHtmlGame) {
                    hideSystemNavBar()

                    if (!Screen.hasDisplayCutout(context)) {
                        setWindowFullscreen()
                    }
                }
            }
            .setOnApplyWindowInsetsListener { _, actualInsets ->
                when {
                    // In a landscape HTML game the insets are consumed so they are not passed on;
                    // otherwise they pass through unchanged.
                    delegate.requireApp().isHtmlGame && Screen.isOrientationHorizontal(context) -> WindowInsetsCompat.CONSUMED
                    else -> actualInsets
                }
            }
            .setContentContainerTopPadding(0)
            .setAdapter(adapter, true)
            .show(tag)
    }

    override fun dismiss() {
        // Only hides the sheet; cleanup happens in the dismiss listener.
        bottomSheet?.hide()
    }

    /**
     * The sheet yields only when the list can still scroll in the drag's direction. For example,
     * CAN_SCROLL_TOP with deltaY -5 in state 3 returns false, while the same drag in any other
     * state returns true.
     */
    override fun isNeedToIntercept(state: Int, deltaY: Float): Boolean {
        val canScroll = (scrollState == RecyclerViewState.CAN_SCROLL_TOP && deltaY < 0)
                || (scrollState == RecyclerViewState.CAN_SCROLL_BOTTOM && deltaY >= 0)
                || scrollState == RecyclerViewState.CAN_SCROLL_BOTH

        // In sheet state 3 a list that can still scroll keeps the gesture
        return !(canScroll && state == 3)
    }

    override fun show(context: Context, tag: String, themeId: Int?) {
        // Stored before createMenu runs, so the hint and height code can use it.
        this.context = context

        createMenu(context, tag)
        // Attached after the sheet is shown, so the presenter's first showMenu fills an adapter
        // that is already on screen.
        presenter.attach(MenuView())
    }

    private inner class MenuView : ActionMenuView {
        override fun showMenu(menuConfig: List<ActionMenuItem>) {
            adapter.menu = menuConfig
        }

        /**
         * Does nothing if there is no sheet or its dialog is not a ModalBottomSheetDialog.
         */
        override fun invalidateSheetState() {
            (bottomSheet?.dialog as? ModalBottomSheetDialog)?.invalidateSheetState()
        }

        override fun dismissMenu() {
            // Goes through dismiss(), so the usual teardown in the dismiss listener runs.
            dismiss()
        }
    }

    companion object {
        const val TAG = "mini_app_options"
    }
}
