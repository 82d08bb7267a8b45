/*
 * Carries an object id and two optional URLs for a web button, built from JSON via parse or
 * restored from a Parcel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebButtonContext (
    val objectId: Long,
    val originalUrl: String?,
    val viewUrl: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * assigns values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(objectId)
        parcel.writeString(originalUrl)
        parcel.writeString(viewUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebButtonContext> {

        /**
         * Missing keys don't throw: optLong falls back to 0 and optString to a non-null string.
         */
        fun parse(json: JSONObject): WebButtonContext {
            return WebButtonContext(
                json.optLong("object_id"),
                json.optString("original_url"),
                json.optString("view_url")
            )
        }

        override fun createFromParcel(parcel: Parcel): WebButtonContext {
            return WebButtonContext(parcel)
        }

        /**
         * Returns a sized array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<WebButtonContext?> {
            return arrayOfNulls(size)
        }
    }
}
