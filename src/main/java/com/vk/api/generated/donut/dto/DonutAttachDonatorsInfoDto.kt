/*
 * Holds donor counts and friend ids for a donation attachment, filled from JSON by the Gson field
 * names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order (count, friendsCount,
 * list size, then each id), or every later field in the parcel is misread.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import java.util.ArrayList

data class DonutAttachDonatorsInfoDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("friends_count")
    val friendsCount: Int,
    @SerializedName("friends")
    val friends: List<UserId>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(count)
        parcel.writeInt(friendsCount)
        // The list is written as its size followed by the items
        parcel.writeInt(friends.size)
        friends.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DonutAttachDonatorsInfoDto> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DonutAttachDonatorsInfoDto {
                val count = parcel.readInt()
                val friendsCount = parcel.readInt()
                val friendsSize = parcel.readInt()
                val friends = ArrayList<UserId?>(friendsSize)
                var i = 0
                // Reads exactly as many ids as the stored size. For example, a size of 3 reads
                // three ids, and a size of 0 gives an empty list.
                while (i != friendsSize) {
                    friends.add(parcel.readParcelable(DonutAttachDonatorsInfoDto::class.java.classLoader))
                    i++
                }
                return DonutAttachDonatorsInfoDto(
                    count = count,
                    friendsCount = friendsCount,
                    friends = friends as List<UserId>,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DonutAttachDonatorsInfoDto?>(size)
        }
    }
}
