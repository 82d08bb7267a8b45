/*
 * Dismisses a dialog-hosted tooltip at once and sets window state 4, ignoring the animate flag.
 */
package com.vk.core.tips

import androidx.appcompat.app.AlertDialog

class ShowAsDialogTooltip(
    private val dialog: AlertDialog,
    private val window: TipTextWindow
) : TipTextWindow.Tooltip {

    override fun dismiss(animate: Boolean) {
        dialog.dismiss()
        window.state = 4
    }
}
