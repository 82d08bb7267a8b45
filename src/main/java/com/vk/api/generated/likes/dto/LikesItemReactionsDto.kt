/*
 * Groups a list of per-reaction entries with a total count and an optional userReaction int, bound
 * by Gson to the keys items, count and user_reaction. writeToParcel writes the list size, each
 * item through LikesItemReactionDto's own layout, the total, and then a 0/1 flag before
 * userReaction. Creator reads them back in exactly that order and delegates each item to
 * LikesItemReactionDto.CREATOR.
 */
package com.vk.api.generated.likes.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LikesItemReactionsDto(
    @SerializedName("items")
    val items: List<LikesItemReactionDto>,
    @SerializedName("count")
    val count: Int,
    @SerializedName("user_reaction")
    val userReaction: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit  {
        // Size first, then each item without a per-item presence marker
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(count)
        if (userReaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userReaction)
        }
    }

    class Creator : Parcelable.Creator<LikesItemReactionsDto> {
        override fun createFromParcel(parcel: Parcel): LikesItemReactionsDto {
            val size = parcel.readInt()
            // The size read first presizes the list and bounds the loop. For example, a size of 0
            // yields an empty list, and the next int read is count.
            val items = ArrayList<LikesItemReactionDto>(size)
            for (i in 0 until size) {
                items.add(LikesItemReactionDto.CREATOR.createFromParcel(parcel))
            }
            return LikesItemReactionsDto(items = items, count
                    = parcel.readInt(), userReaction = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<LikesItemReactionsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator <LikesItemReactionsDto> = Creator()
    }
}
