/*
 * Builds an important multi-account event, wrapping the item as the action on the source screen.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

internal class MultiAccountEventBuilder(
    screenSource: SchemeStatSak.EventScreen,
    info: SchemeStatSak.TypeMultiaccountsItem
) : SakEventBuilder(true) {

    init {
        action(screenSource, SchemeStatSak.TypeAction.create(info))
    }
}
