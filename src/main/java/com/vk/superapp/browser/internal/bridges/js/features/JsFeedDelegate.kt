/*
 * Opens post editors for a web app through superappUiRouter: a new or edit post box, and a wall
 * post preview built from the request params. Both calls record a connect event through the
 * presenter held here and go on only when bridge.onJsApiCalled returns true. Router refusals and
 * thrown errors go back through bridge.sendEventFailed. The presenter can be null and is swapped
 * by refresh; while it is null, analytics is skipped and the wall post preview opens nothing and
 * sends no event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.webkit.JavascriptInterface
import com.vk.dto.common.id.toUserId
import com.vk.superapp.bridges.dto.WebPostBoxData
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class JsFeedDelegate(
    private val bridge: JsVkBrowserCoreBridge,
    private var presenter: VkUiView.Presenter?,
) {

    @JavascriptInterface
    fun VKWebAppShowNewPostBox(data: String?) {
        presenter?.analytics?.addConnectEvent(JsApiMethodType.SHOW_NEW_POST_BOX.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.SHOW_NEW_POST_BOX, data)) {
            try {
                val obj = JSONObject(data ?: "")
                // Absent fields take the optXxx defaults: 0 for ids and numbers, an empty string
                // for text.
                val ownerId = obj.optLong("owner_id").toUserId()
                val authorId = obj.optLong("author_id").toUserId()
                val textliveId = obj.optInt("textlive_id")
                val allowedAttachments = obj.optString("allowed_attachments")
                val characterLimit = obj.optInt("character_limit")
                val situationalSuggestId = obj.optInt("situational_suggest_id")
                val post = obj.optString("post")

                val postData = WebPostBoxData(
                    ownerId,
                    authorId,
                    textliveId,
                    allowedAttachments,
                    characterLimit,
                    situationalSuggestId
                )

                // An empty post opens a new post box, and any post text opens the editor prefilled
                // with it; a false result from the router means the platform cannot show it.
                val result = if (post.isEmpty()) {
                    superappUiRouter.openNewPost(postData)
                } else {
                    superappUiRouter.openEditPost(postData, post)
                }

                if (!result) {
                    bridge.sendEventFailed(JsApiMethodType.SHOW_NEW_POST_BOX, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                }
            } catch (e: Throwable) {
                // Unlike the other failure paths, the caught throwable itself is forwarded.
                bridge.sendEventFailed(JsApiMethodType.SHOW_NEW_POST_BOX, e)
            }
        }
    }

    @JavascriptInterface
    fun VKWebAppShowWallPostBox(params: String?) {
        presenter?.analytics?.addConnectEvent(JsApiMethodType.SHOW_WALL_POST_BOX.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.SHOW_WALL_POST_BOX, params)) {
            try {
                val urlParams = JSONObject()
                val paramObj = JSONObject(params)
                // request_id is removed before the emptiness check, so {"request_id":1} alone
                // counts as missing params.
                paramObj.remove("request_id")

                if (!paramObj.keys().hasNext()) {
                    bridge.sendEventFailed(JsApiMethodType.SHOW_WALL_POST_BOX, VkAppsErrors.Client.MISSING_PARAMS)
                    return
                }

                // owner_id defaults to the current authenticated user.
                if (!paramObj.has("owner_id")) {
                    paramObj.put("owner_id", superappAuth.getAuth().userId)
                }

                urlParams.put("params", paramObj)
                presenter?.let {
                    // Only the first "&" is replaced, so a query like "&owner_id=5&message=hi"
                    // becomes "?owner_id=5&message=hi".
                    val url = it.processParamsFromJson(urlParams).replaceFirst("&", "?")
                    if (!superappUiRouter.openPostPreview(it.appId, it.isInternal, url)) {
                        bridge.sendEventFailed(JsApiMethodType.SHOW_WALL_POST_BOX, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                    }
                }
            } catch (t: Throwable) {
                // Parse errors and any other failure are all reported as INVALID_PARAMS.
                bridge.sendEventFailed(JsApiMethodType.SHOW_WALL_POST_BOX, VkAppsErrors.Client.INVALID_PARAMS)
            }
        }
    }

    /**
     * Only the presenter is replaced; the bridge stays the one given at construction.
     */
    fun refresh(presenter: VkUiView.Presenter) {
        this.presenter = presenter
    }
}
