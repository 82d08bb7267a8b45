/*
 * Picks one of two fixed values, re-evaluating the predicate on every value() call.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal class Toggle<T>(
    val predicate: () -> Boolean,
    val positive: T,
    val negative: T
) {
    fun value(): T = if (predicate()) {
        positive
    } else {
        negative
    }
}
