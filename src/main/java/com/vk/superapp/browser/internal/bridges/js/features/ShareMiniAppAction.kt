/*
 * Deferred action that, when invoked, shares a mini app's url, id and title in the messenger
 * through the UI router.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.superappUiRouter

private class ShareMiniAppAction(
    private val appId: Long,
    private val url: String,
    private val title: String
) : (() -> Unit) {
    override fun invoke() {
        superappUiRouter.shareMiniAppInMessenger(url, appId, 123, title)
    }
}
