/*
 * Holds a phone entry with a label, a number and an optional id, bound by Gson to the JSON keys
 * label, number and id, and copies it through an Android Parcel. writeToParcel writes the label's
 * own parcel layout, then the number, then the flagged id, and Creator reads the fields back in
 * that same order, so the two must change together.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityPhoneDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("number")
    val number: String,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit  {
        label.writeToParcel(out, flags)
        out.writeString(number)
        // A leading 0 marks a missing id, 1 a present one
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<IdentityPhoneDto> {
        override fun createFromParcel(parcel: Parcel): IdentityPhoneDto {
            // Named arguments are evaluated left to right, matching the write order. A null number
            // string fails the !! check and throws.
            return IdentityPhoneDto(label = IdentityLabelDto.CREATOR.createFromParcel(parcel), number =
                    parcel.readString()!!, id = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<IdentityPhoneDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator <IdentityPhoneDto> = Creator()
    }
}
