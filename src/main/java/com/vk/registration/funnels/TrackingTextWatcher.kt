/*
 * Reports edits of a registration text field to ElementsTracker as interactions, passing the
 * optional first-interaction event type along. Only onTextChanged does any work.
 */
package com.vk.registration.funnels

import android.text.Editable
import android.text.TextWatcher
import com.vk.stat.sak.scheme.SchemeStatSak

internal class TrackingTextWatcher(
    private val trackingElement: TrackingElement.Registration,
    private val elementsTracker: ElementsTracker,
    private val firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType? = null
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // unused
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // unused
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires when characters were removed (before > 0) or added (count > 0). A call with before
        // = 0 and count = 0 is ignored. Each edit that passes calls trackInteraction again.
        if (before > 0 || count > 0) {
            elementsTracker.trackInteraction(
                trackingElement = trackingElement,
                firstInteractionEvent = firstInteractionEvent
            )
        }
    }
}
