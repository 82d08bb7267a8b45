// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.multiaccount.api): called members only.
package com.vk.superapp.multiaccount.api

import com.vk.dto.common.id.UserId
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import org.json.JSONObject

interface MultiAccountAnalytics {

    val multiAccountId: MultiAccountId

    fun sendRegistration(data: SendRegistrationData)

    data class SendRegistrationData(
        val type: EventType,
        val userId: UserId? = null,
        val fieldItem: RegistrationFieldItem? = null,
        /** The screen the event comes from, where the caller names one. */
        val eventScreen: EventScreen? = null,
    ) {
        constructor(eventScreen: EventScreen, type: EventType, userId: UserId?, fieldItem: RegistrationFieldItem?) :
            this(type, userId, fieldItem, eventScreen)
    }

    companion object {
        val STUB = object : MultiAccountAnalytics {
            override val multiAccountId: MultiAccountId = MultiAccountId.STUB
            override fun sendRegistration(data: SendRegistrationData) = Unit
        }
    }
}

/** The id once it is initialized; it is marked as sent from then on. */
fun MultiAccountId.getSentValue(): MultiAccountIdData? {
    if (!isInitialized()) return null
    val current = value
    if (!current.sent) setNewValueSync(current.copy(sent = true))
    return current
}

data class MultiAccountUser(val userId: UserId)

enum class SessionUnavailableType {
    EXPIRED,
    BANNED,
}

/** A JSON object tagged with its "type". */
class JSONObjectWithType(type: String) : JSONObject() {
    init {
        put("type", type)
    }
}
