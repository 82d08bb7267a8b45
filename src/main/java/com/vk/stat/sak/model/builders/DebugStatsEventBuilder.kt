/*
 * Builds a debug stats event on the NOWHERE screen; importance is optional and defaults to false.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Билдер для дебаг статистики
 * */
internal class DebugStatsEventBuilder(
    var info: SchemeStatSak.TypeDebugStatsItem,
    isImportant: Boolean = false
) : SakEventBuilder(isImportant) {

    init {
        action(SchemeStatSak.EventScreen.NOWHERE, SchemeStatSak.TypeAction.create(info))
    }
}
