// Stand-in for VK SDK classes not in the tree (package com.vk.registration.funnels): called members only.
package com.vk.registration.funnels

import android.content.Context
import android.os.Parcelable
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import kotlinx.parcelize.Parcelize

/** An element of a screen whose interaction times go to the funnel events. */
interface TrackingElement {
    enum class Registration(val statName: RegistrationFieldItem.Name) : TrackingElement {
        SMS_CODE(RegistrationFieldItem.Name.SMS_CODE),
        VALIDATION_FACTOR_FLOW(RegistrationFieldItem.Name.VALIDATION_FACTOR_FLOW),
    }
}

/**
 * The screens of the funnel, the current one last. Going to a screen that is already in the stack
 * goes back to it; screens marked skippable are dropped when a pop reaches them.
 */
@Parcelize
class RegistrationFunnelScreenStack(
    private val stack: ArrayList<EventScreen> = arrayListOf(),
    private val skippable: HashSet<EventScreen> = hashSetOf(),
) : Parcelable {

    val current: EventScreen? get() = stack.lastOrNull()

    val previous: EventScreen? get() = stack.getOrNull(stack.size - 2)

    fun updateCurrent(screen: EventScreen?, skipWhenReturningBack: Boolean = false) {
        screen ?: return
        if (skipWhenReturningBack) skippable.add(screen)
        val index = stack.indexOf(screen)
        if (index >= 0) {
            while (stack.size > index + 1) stack.removeAt(stack.size - 1)
        } else {
            stack.add(screen)
        }
    }

    fun markScreenSkippable(screen: EventScreen?) {
        screen?.let(skippable::add)
    }

    fun popCurrent() {
        if (stack.isNotEmpty()) stack.removeAt(stack.size - 1)
        while (stack.isNotEmpty() && stack.last() in skippable) stack.removeAt(stack.size - 1)
    }

    /** Goes back to the screen when it is in the stack, else puts it in place of the current one. */
    fun resetToOrReplaceLast(screen: EventScreen) {
        if (screen !in stack && stack.isNotEmpty()) stack.removeAt(stack.size - 1)
        updateCurrent(screen)
    }

    fun reset() {
        stack.clear()
        skippable.clear()
    }
}

/** What the host app tells the funnel about itself. */
class RegistrationFunnelsBridge {
    /** The VK client id of the host app; the stand-in has none. */
    fun clientId(context: Context): String? = null
}

val registrationFunnelsBridge = RegistrationFunnelsBridge()

/** Sends an event with the given fields for the screen. */
internal fun RegistrationFunnelsTracker.sendFieldsEvent(
    eventType: EventType,
    screen: EventScreen?,
    fields: ArrayList<RegistrationFieldItem>?,
) = event(eventType, fields, screenToSend = screen)

/** Going on to a screen outside the usual flow. */
fun RegistrationFunnelsTracker.onCustomScreen(screen: EventScreen, fields: ArrayList<RegistrationFieldItem>? = null) {
    onScreenProceed(to = screen, fields = fields)
}

/** Leaving the screen forward. */
fun RegistrationFunnelsTracker.onProceedForward(screen: EventScreen) {
    onScreenProceed(current = screen, to = null)
}

/** Leaving the screen back. */
fun RegistrationFunnelsTracker.onBack(screen: EventScreen) {
    onScreenReturn(current = screen, to = null)
}
