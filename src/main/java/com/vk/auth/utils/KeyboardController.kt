/*
 * Process-wide tracker of keyboard height from window insets. onApplyWindowInsets stores the
 * bottom inset and notifies observers in the order they were registered. Any inset above the 100dp
 * threshold counts as an open keyboard.
 */
package com.vk.auth.utils

import android.graphics.Rect
import androidx.annotation.Px
import com.vk.api.sdk.utils.VKUtils

object KeyboardController {

    interface Observer {
        fun onKeyboardOpened(@Px height: Int)
        fun onKeyboardClosed()
    }

    private val defaultKeyboardHeight = VKUtils.dp(100)
    @Px private var keyboardInset: Int = 0
    private val observers = LinkedHashSet<Observer>()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    fun isKeyboardOpened() = keyboardInset > defaultKeyboardHeight

    @Px
    fun getKeyboardHeight() = if (keyboardInset == 0) defaultKeyboardHeight else keyboardInset

    fun onApplyWindowInsets(insets: Rect) {
        @Px val newKeyboardInset = insets.bottom
        // A repeated identical inset is ignored. Any other change notifies observers, even a move
        // from one open height to another.
        if (newKeyboardInset == keyboardInset) return
        keyboardInset = newKeyboardInset
        if (keyboardInset > defaultKeyboardHeight) {
            observers.forEach { it.onKeyboardOpened(keyboardInset) }
        } else {
            observers.forEach { it.onKeyboardClosed() }
        }
    }
}
