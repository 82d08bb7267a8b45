/*
 * No-argument callback that opens the browser view's menu popup when invoked.
 */
package com.vk.superapp.browser.ui

private class ShowMenuPopupOnInvoke(private val view: VkBrowserView) : () -> Unit {
    override fun invoke() { view.showMenuPopup() }
}
