package com.vk.auth.validation.fullscreen.helper

/**
 * Holds a process-wide list of listeners for pending validation events, and send resolves an event
 * directly when the list is empty.
 */
object PhoneValidationOfferHelper {

    private val listeners = ArrayList<PhoneValidationPendingEventListener>()

    fun addPendingEventListener(listener: PhoneValidationPendingEventListener) {
        listeners += listener
    }

    fun removePendingEventListener(listener: PhoneValidationPendingEventListener) {
        listeners -= listener
    }

    /**
     * When at least one listener is registered, send only delivers the event and never resolves
     * it, so a listener must call resolve itself.
     */
    fun send(event: PhoneValidationPendingEvent) {
        if (listeners.isEmpty()) event.resolve()
        else listeners.forEach { it.onEvent(event) }
    }

}
