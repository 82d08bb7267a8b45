/*
 * Builds an important event that records an error-shown item as the action on the given screen.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Общий билдер для ошибки при запросе
 * */
internal class CommonApiErrorEventBuilder(
    val screen: SchemeStatSak.EventScreen,
    val item: SchemeStatSak.TypeErrorShownItem
) : SakEventBuilder(true) {

    init {
        action(screen, SchemeStatSak.TypeAction.create(item))
    }
}
