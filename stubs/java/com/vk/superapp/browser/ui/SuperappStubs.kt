// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui): called members only.
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The screen of a mini app: its web view and the boxes it opens. The stand-in keeps what the
 * mini app flow sets on it and forwards the actions to the browser, the presenter and the API.
 */
open class VkBrowserView(context: Context) : FrameLayout(context) {

    internal lateinit var browser: VkBrowser
    lateinit var presenter: VkUiView.Presenter

    val disposables = CompositeDisposable()

    var subscriptionBoxPending: Boolean = false
    var subscriptionInfo: WebSubscriptionInfo? = null
    var subscriptionMethod: JsApiMethodType? = null
    var hintsOnTopMenuShown: Boolean = false

    val goodsOrderMapIsReadyStatus: MutableMap<Int, Boolean> = HashMap()

    fun showMenuPopup() {
        presenter.view.showActionMenu(emptyList())
    }

    fun allowNotifications() {
        presenter.view.allowNotifications()
    }

    fun showInviteBox(application: WebApiApplication) {
        presenter.view.getFriends(isMulti = true, isLists = false)
    }

    fun showGoodsOrderWebView(application: WebApiApplication, goodsOrderData: String) {
        browser.loadUrl(goodsOrderData)
    }

    internal fun showNewOrderBox(dialog: VkDialogInterface, application: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo) {
        dialog.show()
        presenter.view.showOrderBox(application, orderInfo)
    }

    fun confirmOrder(autoBuyStatus: AutoBuyStatus, appId: Long, orderId: Int, confirmHash: String) {
        disposables.add(
            superappApi.app.sendAppConfirmOrder(appId, orderId, confirmHash, autoBuyStatus).subscribe(
                { browser.sendSuccessEvent(JsApiMethodType.SHOW_ORDER_BOX, getSuccessResult()) },
                { browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, it) },
            )
        )
    }

    fun sendInviteFriend(userId: UserId, message: String) {
        val app = presenter.optionalApp() ?: return
        disposables.add(
            superappApi.app.sendAppsInviteFriend(userId, app.id, message).subscribe(
                { browser.sendSuccessEvent(JsApiMethodType.SHOW_INVITE_BOX, getSuccessResult()) },
                { browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, it) },
            )
        )
    }

    fun getSuccessResult(): JSONObject = JSONObject().put("success", true)

    fun clearWebViewCache(includeDiskFiles: Boolean) {
        browser.clearCache(clearLocalStorage = includeDiskFiles)
        if (includeDiskFiles) WebStorage.getInstance().deleteAllData()
    }

    fun showPersonalDiscountTooltip() = Unit

    /** (Re)loads the current app's page; the stand-in signs no URLs, so isNoVkComSign changes nothing. */
    fun loadUrl(isNoVkComSign: Boolean = false) {
        val app = presenter.optionalApp() ?: return
        browser.loadUrl(app.webViewUrl, needReload = true)
    }

    fun showBadgesIntroHint(activity: Activity, rect: Rect): SuperappUiRouterBridge.Dismissible? = null

    fun showThirdPartyButtonsHint(activity: Activity, rect: Rect): SuperappUiRouterBridge.Dismissible? = null

    fun showRecommendationsHint(activity: Activity, rect: Rect): SuperappUiRouterBridge.Dismissible? = null

    interface OnFullScreenVideoCallback {
        fun onShowFullScreenVideo(view: WebView?)
        fun onHideFullScreenVideo()
    }

    interface OnWebCallback {
        fun onWebLoadingError(error: Throwable)
        fun onWebFriendSelectResult(data: Intent?)
        fun onWebPostResult(resultCode: Int, data: Intent?)
        fun onWebIdentityContext(data: Intent?)
    }

    enum class PersonalDiscountSource { SNACKBAR, MENU }
}

/** An order with the number of the status check it came from. */
data class PingWebOrder(val webOrderInfo: WebOrderInfo)

data class PingWebGoodsOrder(val order: GoodsOrdersOrderItemDto, val ping: Int)

/** A resumed subscription. */
data class SubscriptionOrder(val result: CreateSubscriptionResult)
