/*
 * Function object that hides the slide layout by disabling swipes and marking it as dismissed.
 */
package com.vk.superapp.browser.ui.slide

internal class SlideHideAction(private val layout: SlideBrowserContentLayout) : () -> Unit {
    override fun invoke() {
        with(layout) {
            isSwipeEnabled = false
            isDismissed = true
        }
    }
}
