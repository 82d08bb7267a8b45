/*
 * Carries the user's answer to a request box back to the web app for SHOW_REQUEST_BOX. Cancel, and
 * a dismiss with no earlier answer, report USER_DENIED. OK sends the app request through the API
 * under a progress wrapper, then reports success or the API error. The handled flag lets cancel
 * and OK suppress the dismiss failure that would otherwise follow, so the web app gets no extra
 * denial after them.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.core.extensions.wrapProgress
import org.json.JSONObject

internal class RequestDialogCallback(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
    private val userInfo: WebUserShortInfo,
    private val requestText: String,
    private val requestData: String?
) : SuperappUiRouterBridge.OnDialogCallback {

    /**
     * Set before any event is sent, so a dismiss arriving after cancel or OK sends nothing.
     */
    private var handled: Boolean = false

    override fun onCancel() {
        handled = true
        view.browser.sendFailureEvent(
            JsApiMethodType.SHOW_REQUEST_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
    }

    override fun onDismiss() {
        if (!handled) {
            view.browser.sendFailureEvent(
                JsApiMethodType.SHOW_REQUEST_BOX,
                VkAppsErrors.Client.USER_DENIED
            )
        }
    }

    override fun onOk() {
        handled = true
        // Adding the subscription to the view's disposables ties the request's lifetime to the
        // view.
        view.disposables.add(
            superappApi.app.sendAppRequest(
                application.id,
                userInfo.id,
                requestText,
                requestData.orEmpty()
            )
                .wrapProgress(view.context)
                .subscribe(
                    {
                        view.browser.sendSuccessEvent(
                            JsApiMethodType.SHOW_REQUEST_BOX,
                            JSONObject().put("success", true)
                        )
                    },
                    { e -> view.browser.sendEventFailed(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.createForApi(e)) }
                )
        )
    }
}
