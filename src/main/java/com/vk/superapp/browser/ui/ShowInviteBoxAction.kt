/*
 * Callback that asks the browser view to show the invite box for the application captured at
 * construction.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication

private class ShowInviteBoxAction(
    val view: VkBrowserView,
    val application: WebApiApplication
) : () -> Unit {
    override fun invoke() {
        view.showInviteBox(application)
    }
}
