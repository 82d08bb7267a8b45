// Stand-in for VK SDK classes not in the tree (package com.vk.registration.funnels): called members only.
package com.vk.registration.funnels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType

/** An element of a sign-up screen whose interaction times are sent with the funnel events. */
sealed interface TrackingElement {
    enum class Registration(val statName: RegistrationFieldItem.Name) : TrackingElement {
        SMS_CODE(RegistrationFieldItem.Name.SMS_CODE),
        VALIDATION_FACTOR_FLOW(RegistrationFieldItem.Name.VALIDATION_FACTOR_FLOW),
    }
}

/** A screen (fragment) that names its funnel screen. */
interface RegistrationFunnelHost {
    val eventScreen: EventScreen?
}

/** What the funnel asks of the host app. */
interface RegistrationFunnelsBridge {
    fun clientId(context: Context): String?
}

/** The stand-in sends no client id of its own. */
var registrationFunnelsBridge: RegistrationFunnelsBridge = object : RegistrationFunnelsBridge {
    override fun clientId(context: Context): String? = null
}

/**
 * The funnel's screens, newest last. A screen marked skippable is passed over when the previous
 * screen is asked for.
 */
class RegistrationFunnelScreenStack() : Parcelable {
    private class Entry(val screen: EventScreen, var skippable: Boolean)

    private val entries = ArrayList<Entry>()

    val current: EventScreen? get() = entries.lastOrNull()?.screen

    val previous: EventScreen?
        get() = entries.dropLast(1).lastOrNull { !it.skippable }?.screen

    /** Makes the screen current: a screen already on the stack is returned to, a new one is pushed. */
    fun updateCurrent(screen: EventScreen?, skipWhenReturningBack: Boolean = false) {
        if (screen == null || screen == current) return
        val index = entries.indexOfLast { it.screen == screen }
        if (index >= 0) {
            while (entries.size > index + 1) entries.removeAt(entries.size - 1)
        } else {
            entries.add(Entry(screen, skipWhenReturningBack))
        }
    }

    /** Returns to the screen when it is on the stack, otherwise puts it in place of the current one. */
    fun resetToOrReplaceLast(screen: EventScreen) {
        if (entries.none { it.screen == screen }) popCurrent()
        updateCurrent(screen)
    }

    fun popCurrent() {
        if (entries.isNotEmpty()) entries.removeAt(entries.size - 1)
    }

    fun markScreenSkippable(screen: EventScreen?) {
        entries.filter { it.screen == screen }.forEach { it.skippable = true }
    }

    fun reset() {
        entries.clear()
    }

    private constructor(parcel: Parcel) : this() {
        repeat(parcel.readInt()) {
            entries.add(Entry(EventScreen.valueOf(parcel.readString()!!), parcel.readInt() != 0))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entries.size)
        entries.forEach {
            dest.writeString(it.screen.name)
            dest.writeInt(if (it.skippable) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegistrationFunnelScreenStack> {
        override fun createFromParcel(source: Parcel) = RegistrationFunnelScreenStack(source)

        override fun newArray(size: Int) = arrayOfNulls<RegistrationFunnelScreenStack>(size)
    }
}

/** Collects the fields of a screen, an empty list when it gives none. */
internal fun collectInfo(
    fields: List<Pair<TrackingElement.Registration, () -> String>>?,
): ArrayList<RegistrationFieldItem> = fields.collectInfo() ?: arrayListOf()

/** Goes on from the current screen to the given one. */
fun RegistrationFunnelsTracker.onCustomScreen(screen: EventScreen, fields: ArrayList<RegistrationFieldItem>? = null) {
    onScreenProceed(to = screen, fields = fields)
}

/** Goes on from the given screen. */
fun RegistrationFunnelsTracker.onProceedForward(screen: EventScreen, fields: ArrayList<RegistrationFieldItem>? = null) {
    onScreenProceed(current = screen, to = null, fields = fields)
}

/** Returns from the given screen to the one before it. */
fun RegistrationFunnelsTracker.onBack(screen: EventScreen, fields: ArrayList<RegistrationFieldItem>? = null) {
    onScreenReturn(current = screen, to = screens.previous, fields = fields)
}

/** Sends the event with the fields, from the given screen (the current one when none is given). */
internal fun RegistrationFunnelsTracker.sendFieldsEvent(
    eventType: EventType,
    screen: EventScreen?,
    fields: ArrayList<RegistrationFieldItem>?,
) {
    event(eventType, fields, screenToSend = screen ?: screens.current)
}
