/*
 * Carries a text label and a list of image blocks across Android Parcels, with field names set for
 * Gson JSON mapping. Creator.createFromParcel reads the text, the item count and each item in the
 * same order that writeToParcel writes them, and CREATOR exposes it to the runtime.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto

data class SuperAppShowcaseSectionPosterUserStackDto(
    @SerializedName("text")
    val text: String,
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(text)
            // The count tells the reader how many items to read, so an empty list writes 0 and
            // reads back as an empty list.
            writeInt(items.size)
            for (item in items) {
                writeParcelable(item, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SuperAppShowcaseSectionPosterUserStackDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseSectionPosterUserStackDto {
            val text = parcel.readString()!!
            val size = parcel.readInt()
            val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
            repeat(size) {
                // readParcelable needs a class loader to resolve the item class that
                // writeParcelable recorded, and a null item fails the !! check.
                items.add(parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppShowcaseSectionPosterUserStackDto::class.java.classLoader)!!)
            }
            return SuperAppShowcaseSectionPosterUserStackDto(text = text, items = items)
        }

        override fun newArray(size: Int) = arrayOfNulls<SuperAppShowcaseSectionPosterUserStackDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppShowcaseSectionPosterUserStackDto> = Creator()
    }
}
