/*
 * Pairs a reaction id with its count, both ints bound by Gson to the keys id and count, and
 * parcels them as two ints in that order.
 */
package com.vk.api.generated.likes.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LikesItemReactionDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("count")
    val count: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit  {
        out.writeInt(id)
        out.writeInt(count)
    }

    class Creator : Parcelable.Creator<LikesItemReactionDto> {
        override fun createFromParcel(parcel: Parcel): LikesItemReactionDto {
            // Reads id before count to match writeToParcel. Swapping the order on one side alone
            // would silently exchange the two values.
            return LikesItemReactionDto(id = parcel.readInt(), count = parcel.readInt())
        }

        override fun newArray(size: Int): Array<LikesItemReactionDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator <LikesItemReactionDto> = Creator()
    }
}
