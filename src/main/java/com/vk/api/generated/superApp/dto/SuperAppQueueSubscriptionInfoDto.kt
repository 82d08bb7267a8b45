/*
 * Holds a queue subscription's base URL, key, integer timestamp and queue id, which Gson fills
 * from the JSON field names. The object travels between Android components as a Parcelable, so the
 * write order and the read order of the fields must match.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppQueueSubscriptionInfoDto(
    @SerializedName("base_url")
    val baseUrl: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("timestamp")
    val timestamp: Int,
    @SerializedName("queue_id")
    val queueId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(baseUrl)
        writeString(key)
        writeInt(timestamp)
        writeString(queueId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppQueueSubscriptionInfoDto> = object : Parcelable.Creator<SuperAppQueueSubscriptionInfoDto> {
            // Reads the fields in exactly the order writeToParcel wrote them: three strings and
            // one int. A null string read fails at the !! assertion.
            override fun createFromParcel(parcel: Parcel) = SuperAppQueueSubscriptionInfoDto(
                baseUrl = parcel.readString()!!,
                key = parcel.readString()!!,
                timestamp = parcel.readInt(),
                queueId = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SuperAppQueueSubscriptionInfoDto>(size)
        }
    }

}
