/*
 * No-argument callback that opens the browser view's menu popup when invoked.
 */
package com.vk.superapp.browser.ui

private class ShowMenuPopupCallback(private val view: VkBrowserView) : () -> Unit {
    override operator fun invoke(): Unit = view.showMenuPopup()
}
