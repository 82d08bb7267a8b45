/*
 * Shows a menu hint at most once: the first listener to return a Dismissable sets a flag that
 * nothing here resets.
 */
package com.vk.superapp.browser.internal.ui.menu.hints

import com.vk.core.util.Dismissable

internal object ActionMenuHintsHelper {
    private var isShown: Boolean = false

    fun show(showListener: (() -> Dismissable)? = null): Dismissable? {
        if (isShown) return null

        return showListener?.invoke()?.also {
            isShown = true
        }
    }
}
