/*
 * Holds a web message's text, payload and confirmation flag, built from JSON by parse or passed
 * between components as a Parcelable.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.toInt
import org.json.JSONObject

data class WebMessage(
    val text: String?,
    val payload: String?,
    val showConfirmation: Boolean
) : Parcelable {

    /**
     * Reads must follow the order writeToParcel writes: text, payload, then the flag, where any
     * int other than 1 becomes false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(payload)
        parcel.writeInt(showConfirmation.toInt())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebMessage> {

        override fun createFromParcel(parcel: Parcel): WebMessage {
            return WebMessage(parcel)
        }

        override fun newArray(size: Int): Array<WebMessage?> {
            return arrayOfNulls(size)
        }

        /**
         * For a missing key, optString returns an empty string rather than null, and a missing
         * show_confirmation gives false.
         */
        fun parse(json: JSONObject): WebMessage {
            return WebMessage(
                text = json.optString("text"),
                payload = json.optString("payload"),
                showConfirmation = json.optBoolean("show_confirmation", /* defaultValue = */false)
            )
        }
    }
}
