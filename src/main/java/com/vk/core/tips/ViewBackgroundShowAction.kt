/*
 * Show step for a view-hosted tip: sets WindowBackground on the anchor view, marks state 1, then
 * starts the animation, whose end goes to ViewAnimationEndAction with the callback.
 */
package com.vk.core.tips

private class ViewBackgroundShowAction(
    private val view: TipAnchorView,
    private val background: WindowBackground,
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params,
    private val properties: AnimationProperties,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        view.setBackground(background)
        window.state = 1
        TipTextWindow.startViewAnimation(
            window, background, params, properties,
            ViewAnimationEndAction(window, params, callback)
        )
    }
}
