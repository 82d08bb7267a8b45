/*
 * Pairs a screen with an action payload as a stat event that is always flagged as a product event.
 */
package com.vk.stat.sak.model

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

data class SakStatEvent(
    val screen: SchemeStatSak.EventScreen,
    val event: SchemeStatSak.EventProductMain.Payload,
    override val storeImmediately: Boolean = false
) : StatEvent {

    override val isProductStatEvent = true
}
