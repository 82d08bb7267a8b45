/*
 * Show handler for the dialog form: puts WindowBackground behind the dialog, sets state 1 and
 * starts the view animation, passing onDismiss to its end action.
 */
package com.vk.core.tips

import androidx.appcompat.app.AlertDialog

private class DialogShowAction(
    private val dialog: AlertDialog,
    private val background: WindowBackground,
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params,
    private val onDismiss: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        dialog.window?.setBackgroundDrawable(background)
        window.state = 1
        TipTextWindow.startViewAnimation(
            window, background, params, window.animationProperties(),
            AnimationEndAction(window, params, onDismiss)
        )
    }
}
