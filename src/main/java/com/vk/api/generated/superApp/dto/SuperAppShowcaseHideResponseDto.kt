/*
 * Carries a hide action and the uid of the object it applies to, mapped from JSON by Gson and
 * flattened into an Android Parcel. The nested action enum writes itself as its constant name. The
 * outer creator reads that name back first and then the uid, mirroring the write order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppShowcaseHideResponseDto(
    @SerializedName("action")
    val action: ActionDto,
    @SerializedName("object_uid")
    val objectUid: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        action.writeToParcel(out, flags)
        writeString(objectUid)
    }

    enum class ActionDto(val value: String) : Parcelable {
        @SerializedName("hide")
        HIDE("hide");

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ActionDto> {
            /**
             * valueOf turns the written constant name, for example HIDE, back into the enum. An
             * unknown name makes valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ActionDto>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppShowcaseHideResponseDto> = object : Parcelable.Creator<SuperAppShowcaseHideResponseDto> {
            override fun createFromParcel(parcel: Parcel) = SuperAppShowcaseHideResponseDto(
                action = ActionDto.CREATOR.createFromParcel(parcel),
                objectUid = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SuperAppShowcaseHideResponseDto>(size)
        }
    }

}
