/*
 * Wraps a block and runs it only when RegistrationFunnelsTracker.isPreviousScreenValid() returns
 * true.
 */
package com.vk.registration.funnels

private class PreviousScreenValidAction(
    val block: () -> Unit
) : () -> Unit {
    override operator fun invoke() = if (RegistrationFunnelsTracker.isPreviousScreenValid()) {
        block()
    } else {
        Unit
    }
}
