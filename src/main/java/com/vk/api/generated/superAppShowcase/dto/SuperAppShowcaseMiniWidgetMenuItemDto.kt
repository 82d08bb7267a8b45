/*
 * Describes one mini widget menu item: an id, a title, images, colors, an action and optional
 * tracking, badge and subtitle data. Gson fills it from JSON by the serialized names.
 * writeToParcel and the parcel constructor form a fixed sequence. Nested objects go in three ways:
 * colors are written inline by their own writeToParcel, other nested objects go through
 * writeParcelable, and the optional icon color sits behind an int presence flag. The CREATOR
 * companion lets Android rebuild items and arrays from a parcel.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto

data class SuperAppShowcaseMiniWidgetMenuItemDto(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("images")
    val images: List<SuperAppUniversalWidgetImageBlockDto>,
    @SerializedName("background_color")
    val backgroundColor: SuperAppShowcaseMiniWidgetMenuItemColorDto,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("icon_color")
    val iconColor: SuperAppShowcaseMiniWidgetMenuItemColorDto? = null
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them, since the parcel holds
     * no field names. Reordering one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        uid = parcel.readString()!!,
        title = parcel.readString()!!,
        images = ArrayList<SuperAppUniversalWidgetImageBlockDto>().apply {
            // The image count comes first. A count of 2, for example, means two readParcelable
            // calls, and a null entry makes !! throw.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppShowcaseMiniWidgetMenuItemDto::class.java.classLoader)!!)
            }
        },
        backgroundColor = SuperAppShowcaseMiniWidgetMenuItemColorDto.CREATOR.createFromParcel(parcel),
        action = requireNotNull(parcel.readParcelable<SuperAppUniversalWidgetActionDto>(SuperAppShowcaseMiniWidgetMenuItemDto::class.java.classLoader)),
        trackCode = parcel.readString(),
        badgeInfo = parcel.readParcelable<SuperAppBadgeInfoDto>(SuperAppShowcaseMiniWidgetMenuItemDto::class.java.classLoader),
        subtitle = parcel.readString(),
        iconColor = if (parcel.readInt() == 0) null else SuperAppShowcaseMiniWidgetMenuItemColorDto.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(title)
        parcel.writeInt(images.size)
        images.forEach { parcel.writeParcelable(it, flags) }
        backgroundColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(trackCode)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeString(subtitle)
        // presence flag, followed by the color itself when present
        if (iconColor != null) {
            parcel.writeInt(1)
            iconColor.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuperAppShowcaseMiniWidgetMenuItemDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseMiniWidgetMenuItemDto {
            return SuperAppShowcaseMiniWidgetMenuItemDto(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppShowcaseMiniWidgetMenuItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
