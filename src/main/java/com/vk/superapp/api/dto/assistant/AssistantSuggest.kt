/*
 * Holds one assistant suggestion, built from server JSON by parse or restored from a Parcel.
 * createPayloadForChatToSend turns its optional payload, callbackData and event into a JSON string
 * to send to chat. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them: id, text, payload, type, callbackData, event, then isPromo.
 */
package com.vk.superapp.api.dto.assistant

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import org.json.JSONObject

data class AssistantSuggest(
    val id: String? = null,
    val text: String,
    val payload: String? = null,
    val type: String? = null,
    val callbackData: String? = null,
    val event: String? = null,
    val isPromo: Boolean = false
) : Parcelable {

    // Optional fields may have been written as null, so only text is required here
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanCompat()
    )

    /**
     * The order here must match the Parcel constructor exactly, since swapping two writes would
     * silently put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(payload)
        parcel.writeString(type)
        parcel.writeString(callbackData)
        parcel.writeString(event)
        parcel.writeBooleanCompat(isPromo)
    }

    override fun describeContents(): Int = 0

    /**
     * Null or blank fields are left out, so payload "x" alone gives {"payload":"x"}. If all three
     * are null or blank, the result is an empty string rather than "{}".
     */
    fun createPayloadForChatToSend(): String {
        val jsonPayload = JSONObject()
        if (!payload.isNullOrBlank()) {
            jsonPayload.put("payload", payload)
        }
        if (!callbackData.isNullOrBlank()) {
            jsonPayload.put("callback_data", callbackData)
        }
        if (!event.isNullOrBlank()) {
            jsonPayload.put("event", event)
        }
        return if (jsonPayload.length() == 0) "" else jsonPayload.toString()
    }

    companion object CREATOR : Parcelable.Creator<AssistantSuggest> {
        /**
         * text and type are read with getString, so JSON missing either key throws JSONException.
         * The other string fields may be absent, and is_promo defaults to false.
         */
        fun parse(json: JSONObject): AssistantSuggest {
            return AssistantSuggest(
                id = json.getOptStringOrNull("id"),
                text = json.getString("text"),
                payload = json.getOptStringOrNull("payload"),
                type = json.getString("type"),
                callbackData = json.getOptStringOrNull("callback_data"),
                event = json.getOptStringOrNull("event"),
                isPromo = json.optBoolean("is_promo", false)
            )
        }

        override fun createFromParcel(parcel: Parcel): AssistantSuggest {
            return AssistantSuggest(parcel)
        }

        override fun newArray(size: Int): Array<AssistantSuggest?> {
            return arrayOfNulls(size)
        }
    }
}
