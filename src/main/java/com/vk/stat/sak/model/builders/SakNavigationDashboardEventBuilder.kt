/*
 * Builds an important VK Connect navigation event from a ready item, placed on the given source
 * screen.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

internal class SakNavigationDashboardEventBuilder(
    var screenSource: SchemeStatSak.EventScreen,
    var info: SchemeStatSak.TypeVkConnectNavigationItem
) : SakEventBuilder(true) {

    init {
        action(screenSource, SchemeStatSak.TypeAction.create(info))
    }
}
