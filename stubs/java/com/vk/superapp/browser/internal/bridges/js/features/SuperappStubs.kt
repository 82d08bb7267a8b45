// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.bridges.js.features): called members only.
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/** A failed survey request ends the call with its error. */
internal class SurveyErrorHandler(
    private val delegate: JsSurveyDelegate,
    private val methodType: JsApiMethodType,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        delegate.bridge.sendEventFailed(methodType, error)
    }
}

/** Adds a mini app snippet to the chat the app was opened from. */
internal class JsChatDelegate(val bridge: JsVkBrowserCoreBridge) {
    val presenter: VkUiView.Presenter? get() = bridge.presenter

    fun showSmallConfirmationDialog(dialogId: Long, title: String, subtitle: String?, allowSmall: Boolean) {
        bridge.sendEventSuccess(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, JSONObject().put("result", true))
    }

    fun showFullConfirmationDialog(appId: Long, title: String, subtitle: String?) {
        bridge.sendEventFailed(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }
}

/** VK Pay calls of a mini app. */
internal class JsVkPayDelegate(val bridge: JsVkBrowserCoreBridge)
/** Sign-in tokens a mini app asks for; the stand-in hands none out. */
class JsAuthDelegate(val bridge: JsVkBrowserCoreBridge) {
    fun handleGetAuthTokenData(data: String?, isCommunityAuthToken: Boolean, method: JsApiMethodType) {
        if (!bridge.onJsApiCalled(method, data)) return
        bridge.sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }

    fun handleGetSilentToken(data: String?, methodType: JsApiMethodType) {
        if (!bridge.onJsApiCalled(methodType, data)) return
        bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }
}
