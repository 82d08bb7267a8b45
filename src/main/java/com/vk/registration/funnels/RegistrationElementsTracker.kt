/*
 * Keeps the first and last interaction times of each tracking element, taken from the stat time
 * provider, in a singleton map; collectInfo reads them as strings and reset clears them.
 */
package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.time.TimeProvider
import java.io.Serializable

object RegistrationElementsTracker : ElementsTracker {

    private val timeProvider: TimeProvider = Stat.timeProvider()
    private var interactionTimes = hashMapOf<TrackingElement, InteractionTime>()

    data class InteractionTime(val firstTime: Long = 0, val lastTime: Long = 0) : Serializable

    /**
     * An element with no entry yields "0", because InteractionTime defaults both times to zero.
     */
    fun getFirstInteraction(element: TrackingElement) = (interactionTimes[element] ?: InteractionTime()).firstTime.toString()

    fun getLastInteraction(element: TrackingElement) = (interactionTimes[element] ?: InteractionTime()).lastTime.toString()

    fun reset() = interactionTimes.clear()

    override fun trackInteraction(
        trackingElement: TrackingElement,
        firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType?
    ) {
        val oldInteractionTime = interactionTimes[trackingElement]
        val isFirstTime = oldInteractionTime == null
        val timeNowMs = timeProvider.currentTimeMs()
        // An existing entry keeps its firstTime and only moves lastTime; a new entry at 5000 ms
        // gets firstTime 5000 and lastTime 5000.
        val newInteractionTime = oldInteractionTime?.copy(
            lastTime = timeNowMs
        ) ?: InteractionTime(
            firstTime = timeNowMs,
            lastTime = timeNowMs
        )
        interactionTimes[trackingElement] = newInteractionTime

        // The event fires only on the element's first interaction since the last reset.
        if (isFirstTime && firstInteractionEvent != null) {
            RegistrationFunnelsTracker.event(firstInteractionEvent)
        }
    }
}
