/*
 * Opens the image viewer at a requested position and reports the result as a SHOW_IMAGES event; as
 * a no-argument function it can be handed to code that runs it later.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class ShowImagesAction(
    private val index: Int,
    private val images: List<WebImage>,
    private val bridge: JsVkBrowserCoreBridge,
) : Function0<Unit> {
    override fun invoke() {
        when {
            // For three images only 0 to 2 pass; -1 or 3 fail with INVALID_PARAMS, and an empty
            // list rejects every index.
            index < 0 || index >= images.size -> bridge.sendEventFailed(
                type = JsApiMethodType.SHOW_IMAGES,
                error = VkAppsErrors.Client.INVALID_PARAMS,
            )
            // A false return from the router is reported as UNKNOWN_ERROR.
            superappUiRouter.openImageViewer(index = index, images = images) -> bridge.sendEventSuccess(
                type = JsApiMethodType.SHOW_IMAGES,
                data = BaseWebBridge.createSuccessData(),
            )
            else -> bridge.sendEventFailed(
                type = JsApiMethodType.SHOW_IMAGES,
                error = VkAppsErrors.Client.UNKNOWN_ERROR,
            )
        }
    }
}
