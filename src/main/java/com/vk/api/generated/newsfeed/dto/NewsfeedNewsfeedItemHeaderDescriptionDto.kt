/*
 * Holds an optional text, icon and action for a header description, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. Every field may be null, so writeToParcel
 * puts an int flag before each one, 0 for absent or 1 followed by the nested object's data, and
 * createFromParcel reads the flags and objects back in the same text, icon, action order.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsfeedNewsfeedItemHeaderDescriptionDto(
    @SerializedName("text")
    val text: NewsfeedNewsfeedItemHeaderTextDto? = null,
    @SerializedName("icon")
    val icon: NewsfeedNewsfeedItemHeaderImageDto? = null,
    @SerializedName("action")
    val action: NewsfeedNewsfeedItemHeaderActionDto? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * With only action set, the parcel gets 0, 0, 1 and then the action's own data; a description
     * with all fields null writes just three zeros.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            text.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewsfeedNewsfeedItemHeaderDescriptionDto> {
        override fun createFromParcel(parcel: Parcel) =
            NewsfeedNewsfeedItemHeaderDescriptionDto(
                text = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderTextDto.CREATOR.createFromParcel(parcel)
                },
                icon = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderImageDto.CREATOR.createFromParcel(parcel)
                },
                action = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderActionDto.CREATOR.createFromParcel(parcel)
                }
            )

        /**
         * Returns an array of the requested size with every slot null, which Parcelable.Creator
         * uses to build typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<NewsfeedNewsfeedItemHeaderDescriptionDto>(size)
    }
}
