/*
 * Keeps one keyboard observer per parent view group, so that the layout can switch between a
 * with-keyboard and a without-keyboard setup. Registering a parent wraps its two callbacks in a
 * KeyboardObserver and subscribes it to KeyboardController. Keyboard events then start a delayed
 * transition, run the matching callback and request layout. onViewWithKeyboardConfigChanged
 * reapplies the current callback without animation. Destroying a parent unsubscribes its observer
 * and drops the entry.
 */
package com.vk.auth

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.auth.utils.KeyboardController

internal object AlignmentHelper {

    /**
     * Entries hold their parent views until onViewWithKeyboardDestroyed removes them.
     */
    private val observers = mutableMapOf<ViewGroup, KeyboardObserver>()

    fun onViewWithKeyboardConfigChanged(parent: ViewGroup) {
        if (KeyboardController.isKeyboardOpened()) {
            // Does nothing for a parent that was never registered.
            observers[parent]?.withKeyboardConfig?.invoke(KeyboardController.getKeyboardHeight())
        } else {
            observers[parent]?.withoutKeyboardConfig?.invoke()
        }
    }

    fun onViewWithKeyboardCreated(
        parent: ViewGroup,
        withKeyboardConfig: (keyboardHeight: Int) -> Unit,
        withoutKeyboardConfig: () -> Unit
    ) {
        val keyboardObserver = KeyboardObserver(parent, withKeyboardConfig, withoutKeyboardConfig)
        observers[parent] = keyboardObserver
        KeyboardController.addObserver(keyboardObserver)
    }

    fun onViewWithKeyboardDestroyed(parent: ViewGroup) {
        observers[parent]?.let { observer ->
            KeyboardController.removeObserver(observer)
        }
        observers.remove(parent)
    }

    class KeyboardObserver(
        private val parent: ViewGroup,
        val withKeyboardConfig: ((keyboardHeight: Int) -> Unit),
        val withoutKeyboardConfig: () -> Unit
    ) : KeyboardController.Observer {

        override fun onKeyboardOpened(height: Int) {
            val transition = TransitionSet()
            transition.addTransition(Fade())
            transition.addTransition(ChangeBounds())
            transition.interpolator = DecelerateInterpolator()
            transition.duration = 300
            // The transition must begin before the callback, so it records the start state and
            // animates the changes the callback makes.
            TransitionManager.beginDelayedTransition(parent, transition)
            withKeyboardConfig.invoke(height)
            parent.requestLayout()
        }

        override fun onKeyboardClosed() {
            // Uses the default transition, unlike the tuned 300 ms set used on opening.
            TransitionManager.beginDelayedTransition(parent)
            withoutKeyboardConfig.invoke()
            parent.requestLayout()
        }
    }

}
