/*
 * Stores one transition's from and to screens, field list and success flag. Invoking it passes all
 * four unchanged to RegistrationFunnelsTracker.onScreenProceed.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

private class ScreenProceedAction(
    val from: SchemeStatSak.EventScreen?,
    val to: SchemeStatSak.EventScreen?,
    val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?,
    val isSuccessProceed: Boolean
) : () -> Unit {
    override operator fun invoke() {
        RegistrationFunnelsTracker.onScreenProceed(from, to, fields, isSuccessProceed)
    }
}
