/*
 * Records leaving a screen in RegistrationFunnelsTracker when invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class ScreenPopAction(
    val screen: SchemeStatSak.EventScreen?,
    val fallbackScreen: SchemeStatSak.EventScreen?,
    val eventType: SchemeStatSak.TypeRegistrationItem.EventType,
    val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?
) : () -> Unit {
    override operator fun invoke() {
        RegistrationFunnelsTracker.updateCurrent(screen)
        // The event and pop happen only if a current screen remains after updateCurrent(screen),
        // or if a fallback was given. With both null, the action stops after that first update.
        if (RegistrationFunnelsTracker.screens.current != null || fallbackScreen != null) {
            RegistrationFunnelsTracker.sendFieldsEvent(eventType, fallbackScreen, fields)
            // The pop comes after the event is sent, and afterwards fallbackScreen, which may be
            // null, becomes current.
            RegistrationFunnelsTracker.screens.popCurrent()
            RegistrationFunnelsTracker.updateCurrent(fallbackScreen)
        }
    }
}
