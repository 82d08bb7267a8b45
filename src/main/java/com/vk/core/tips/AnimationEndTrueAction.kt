/*
 * Action that reports the value 2 to its callback, then returns true.
 */
package com.vk.core.tips

private class AnimationEndTrueAction(private val callback: (Int) -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        callback(2)
        return true
    }
}
