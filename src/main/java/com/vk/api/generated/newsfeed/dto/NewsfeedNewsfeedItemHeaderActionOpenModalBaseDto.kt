/*
 * Holds the image, overlay image, title, text and button of a modal, filled from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order: image,
 * overlayImage, title, text, button. Each nullable nested object is preceded by an int presence
 * flag, 0 for null and 1 for present, followed by that object's own parcel data.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsfeedNewsfeedItemHeaderActionOpenModalBaseDto(
    @SerializedName("image")
    val image: NewsfeedNewsfeedItemHeaderImageDto? = null,
    @SerializedName("overlay_image")
    val overlayImage: NewsfeedNewsfeedItemHeaderImageDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: NewsfeedNewsfeedItemHeaderTextDto? = null,
    @SerializedName("button")
    val button: NewsfeedNewsfeedItemHeaderButtonDto? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * With only title set, the parcel receives 0, 0, the title string, 0, 0; any reordering here
     * must be mirrored in createFromParcel, or later fields are read from the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (overlayImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overlayImage.writeToParcel(parcel, flags)
        }
        // No flag is written here because writeString records a null string itself, and readString
        // gives it back as null.
        parcel.writeString(title)
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            text.writeToParcel(parcel, flags)
        }
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewsfeedNewsfeedItemHeaderActionOpenModalBaseDto> {
        /**
         * Each readInt consumes one presence flag; a 0 leaves the field null without reading
         * further, otherwise the nested creator reads that object's data.
         */
        override fun createFromParcel(parcel: Parcel) =
            NewsfeedNewsfeedItemHeaderActionOpenModalBaseDto(
                image = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderImageDto.CREATOR.createFromParcel(parcel)
                },
                overlayImage = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderImageDto.CREATOR.createFromParcel(parcel)
                },
                title = parcel.readString(),
                text = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderTextDto.CREATOR.createFromParcel(parcel)
                },
                button = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewsfeedNewsfeedItemHeaderButtonDto.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<NewsfeedNewsfeedItemHeaderActionOpenModalBaseDto>(size)
    }
}
