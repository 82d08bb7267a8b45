/*
 * Stores a dialog's from and to screens and its field list. Invoking it passes all three unchanged
 * to RegistrationFunnelsTracker.onReturnFromDialogWithAction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

private class DialogReturnAction(
    val from: SchemeStatSak.EventScreen?,
    val to: SchemeStatSak.EventScreen?,
    val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?,
) : () -> Unit {
    override operator fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(from, to, fields)
    }
}
