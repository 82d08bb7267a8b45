/*
 * Declares the contract for recording interactions with registration tracking elements.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

interface ElementsTracker {
    fun trackInteraction(
        trackingElement: TrackingElement,
        firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType? = null
    )
}
