/*
 * Holds the screen and action set through action and turns them into a SakStatEvent when build is
 * called.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

open class SakEventBuilder(
    important: Boolean = false
) : BaseEventBuilder<SakStatEvent>(important) {

    private var screen: SchemeStatSak.EventScreen? = null
    private var action: SchemeStatSak.TypeAction? = null

    /**
     * Each call replaces the previous screen and action and returns this for chaining.
     */
    open fun action(
        screen: SchemeStatSak.EventScreen,
        action: SchemeStatSak.TypeAction
    ): SakEventBuilder {
        this.screen = screen
        this.action = action
        return this
    }

    /**
     * Yields null when nonNullField gives null for the screen or the action, for example if action
     * was never called; storeImmediately copies the base saveState.
     */
    override fun build(): SakStatEvent? {
        return SakStatEvent(
            screen = screen.nonNullField() ?: return null,
            event = action.nonNullField() ?: return null,
            storeImmediately = saveState
        )
    }
}
