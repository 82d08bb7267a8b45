/*
 * Closes the dialog first, then passes the window, params and the received dismiss type on to
 * TipTextWindow.handleDismiss.
 */
package com.vk.core.tips

import androidx.appcompat.app.AlertDialog

private class DialogDismissAction(
    private val dialog: AlertDialog,
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params
) : (Int) -> Unit {

    override fun invoke(dismissType: Int) {
        dialog.dismiss()
        TipTextWindow.handleDismiss(window, params, dismissType)
    }
}
