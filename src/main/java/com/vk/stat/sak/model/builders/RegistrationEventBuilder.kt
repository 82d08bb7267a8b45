/*
 * Builds an important registration event, wrapping the item as the action on the source screen.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationEventBuilder(
    screenSource: SchemeStatSak.EventScreen,
    info: SchemeStatSak.TypeRegistrationItem
) : SakEventBuilder(true) {

    init {
        action(screenSource, SchemeStatSak.TypeAction.create(info))
    }
}
