/*
 * Snackbar callback that finishes the mini app through the presenter's view, if a presenter
 * exists.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.snackbar.VkSnackbar

private class FinishAppOnSnackbarAction(
    private val delegate: JsChatDelegate
) : (VkSnackbar) -> Unit {
    override fun invoke(snackbar: VkSnackbar) {
        delegate.presenter?.view?.finishApp()
    }
}
