/*
 * Describes a header button made of text, an action and an optional background colour, read from
 * JSON by Gson and carried across Android components as a Parcelable. text and action are
 * non-null, so they are written straight into the parcel with no presence flag, while
 * backgroundColor gets a 0 or 1 flag before its data.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsfeedNewsfeedItemHeaderButtonDto(
    @SerializedName("text")
    val text: NewsfeedNewsfeedItemHeaderTextDto,
    @SerializedName("action")
    val action: NewsfeedNewsfeedItemHeaderActionDto,
    @SerializedName("background_color")
    val backgroundColor: NewsfeedNewsfeedItemColorDto? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
        action.writeToParcel(parcel, flags)
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewsfeedNewsfeedItemHeaderButtonDto> {
        /**
         * The read order must match writeToParcel: text and action are read unconditionally, then
         * one int decides whether a colour follows.
         */
        override fun createFromParcel(parcel: Parcel) =
            NewsfeedNewsfeedItemHeaderButtonDto(
                text = NewsfeedNewsfeedItemHeaderTextDto.CREATOR.createFromParcel(parcel),
                action = NewsfeedNewsfeedItemHeaderActionDto.CREATOR.createFromParcel(parcel),
                backgroundColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemColorDto.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<NewsfeedNewsfeedItemHeaderButtonDto>(size)
    }
}
