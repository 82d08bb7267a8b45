/*
 * Builds an important navigation event whose item holds the event type, the current screen as
 * origin, an optional target screen and optional fields.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Билдер для событий перехода по разным экранам
 * */
internal class VkConnectNavigationBuilder(
    currentScreen: SchemeStatSak.EventScreen,
    eventType: SchemeStatSak.TypeVkConnectNavigationItem.EventType,
    screenTo: SchemeStatSak.EventScreen? = null,
    fields: List<SchemeStatSak.NavigationFieldItem>? = null,
) : SakEventBuilder(true) {

    init {
        val item = SchemeStatSak.TypeVkConnectNavigationItem(
            eventType = eventType,
            from = currentScreen,
            to = screenTo,
            identity = fields
        )
        // The current screen is used both as the event screen and as the item's from value.
        action(currentScreen, SchemeStatSak.TypeAction.create(item))
    }
}
