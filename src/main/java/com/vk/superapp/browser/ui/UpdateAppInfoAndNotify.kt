/*
 * Consumer that hands fresh application info to the view's presenter and logs the update. It then
 * forwards the same app to an optional callback.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.core.utils.WebLogger

private class UpdateAppInfoAndNotify(private val view: VkBrowserView, private val callback: ((WebApiApplication) -> Unit)?) : (WebApiApplication) -> Unit {
    override fun invoke(app: WebApiApplication) {
        view.presenter.updateApp(app)
        WebLogger.i("app info updated")
        // A null callback simply skips forwarding, because the presenter update has already run.
        callback?.invoke(app)
    }
}
