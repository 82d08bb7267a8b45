/*
 * Wraps a web view cache clear, disk files included, as a callback with no arguments.
 */
package com.vk.superapp.browser.ui

private class ClearWebViewCacheAction(
    private val view: VkBrowserView
) : Function0<Unit> {
    override fun invoke() = view.clearWebViewCache(includeDiskFiles = true)
}
