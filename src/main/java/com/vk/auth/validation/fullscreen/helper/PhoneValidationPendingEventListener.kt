/*
 * A single-method interface, so a lambda can receive pending validation events.
 */
package com.vk.auth.validation.fullscreen.helper

fun interface PhoneValidationPendingEventListener {
    fun onEvent(event: PhoneValidationPendingEvent)
}
