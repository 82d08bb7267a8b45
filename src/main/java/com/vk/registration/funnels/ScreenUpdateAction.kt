/*
 * Records a screen change in RegistrationFunnelsTracker when invoked: it makes to current, sends a
 * fields event, then resets the screens state.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class ScreenUpdateAction(
    val from: SchemeStatSak.EventScreen?,
    val to: SchemeStatSak.EventScreen?,
    val eventType: SchemeStatSak.TypeRegistrationItem.EventType,
    val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?
) : () -> Unit {
    override operator fun invoke() {
        // Source falls back to the tracker's previous screen, then to NOWHERE, so the event and
        // the reset never get null.
        val from = this.from ?: RegistrationFunnelsTracker.screens.previous ?: SchemeStatSak.EventScreen.NOWHERE
        RegistrationFunnelsTracker.updateCurrent(to)
        RegistrationFunnelsTracker.sendFieldsEvent(eventType, from, fields)
        // Runs after the event is sent, so the event sees the state left by updateCurrent(to).
        RegistrationFunnelsTracker.screens.resetToOrReplaceLast(from)
    }
}
