/*
 * Carries an id and a phone string, bound by Gson to the JSON keys id and phone, and moves them
 * through an Android Parcel as an int followed by a string. Creator reads them back in that same
 * order, and both fields are required.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityPhoneResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone")
    val phone: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit  {
        out.writeInt(id)
        out.writeString(phone)
    }

    class Creator : Parcelable.Creator<IdentityPhoneResponseDto> {
        override fun createFromParcel(parcel: Parcel): IdentityPhoneResponseDto {
            // readString is forced non-null, so a parcel holding a null phone throws here.
            return IdentityPhoneResponseDto(id = parcel.readInt(), phone = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IdentityPhoneResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator <IdentityPhoneResponseDto> = Creator()
    }
}
