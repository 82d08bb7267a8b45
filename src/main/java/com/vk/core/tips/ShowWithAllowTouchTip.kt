/*
 * Tip handle: dismiss calls back with 4, and updatePosition delegates to the anchor view.
 */
package com.vk.core.tips

class ShowWithAllowTouchTip(
    private val callback: (Int) -> Unit,
    private val anchor: TipAnchorView
) : Tip {
    override fun dismiss() {
        callback(4)
    }

    override fun updatePosition() {
        anchor.updatePosition()
    }
}
