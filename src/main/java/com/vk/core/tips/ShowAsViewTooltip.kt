/*
 * On dismiss, picks the animated or plain callback by the animate flag and calls it with type 4.
 */
package com.vk.core.tips

class ShowAsViewTooltip(
    private val onAnimated: (Int) -> Unit,
    private val onPlain: (Int) -> Unit
) : TipTextWindow.Tooltip {

    override fun dismiss(animate: Boolean) {
        val type = 4
        val dismissAction = if (animate) onAnimated else onPlain
        dismissAction(type)
    }
}
