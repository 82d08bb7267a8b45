/*
 * Holds the image items for a promo card, with a required light list and an optional dark list.
 * Gson fills it from JSON, and as a Parcelable it passes between Android components. Each list is
 * written as a count followed by the items inline.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageItemDto

data class SuperAppShowcasePromoCardImageDto(
    @SerializedName("light")
    val light: List<SuperAppUniversalWidgetImageItemDto>,
    @SerializedName("dark")
    val dark: List<SuperAppUniversalWidgetImageItemDto>? = null
) : Parcelable {
    /**
     * Items were written by their own writeToParcel with no class name, so they are read through
     * the item CREATOR. A count of 3 reads three items.
     */
    constructor(parcel: Parcel) : this(
        light = ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
            repeat(parcel.readInt()) {
                add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
            }
        },
        dark = if (parcel.readInt() == 0) null else {
            ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
                repeat(parcel.readInt()) {
                    add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(light.size)
        light.forEach { it.writeToParcel(parcel, flags) }
        // presence flag, then size and items when present
        if (dark != null) {
            parcel.writeInt(1)
            parcel.writeInt(dark.size)
            dark.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuperAppShowcasePromoCardImageDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcasePromoCardImageDto {
            return SuperAppShowcasePromoCardImageDto(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppShowcasePromoCardImageDto?> {
            return arrayOfNulls(size)
        }
    }
}
