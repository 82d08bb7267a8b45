/*
 * Holds a light color string and an optional dark one for a mini widget menu item. Gson fills it
 * from JSON by the serialized names, and as a Parcelable it passes between Android components. The
 * parcel constructor reads both strings in the same order that writeToParcel writes them.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuperAppShowcaseMiniWidgetMenuItemColorDto(
    @SerializedName("light")
    val light: String,
    @SerializedName("dark")
    val dark: String? = null
) : Parcelable {
    /**
     * If the first string in the parcel is null, !! throws, because light cannot be null.
     */
    constructor(parcel: Parcel) : this(
        light = parcel.readString()!!,
        dark = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuperAppShowcaseMiniWidgetMenuItemColorDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseMiniWidgetMenuItemColorDto {
            return SuperAppShowcaseMiniWidgetMenuItemColorDto(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppShowcaseMiniWidgetMenuItemColorDto?> {
            return arrayOfNulls(size)
        }
    }
}
