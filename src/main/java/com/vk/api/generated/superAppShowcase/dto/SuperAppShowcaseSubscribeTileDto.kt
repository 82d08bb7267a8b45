/*
 * Describes a subscribe tile with a fixed type tag, an id, background images, an icon, two actions
 * and an optional foreground list. Gson maps these fields from JSON, and the class passes them
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * visit the fields in the same order: type, uid, background, icon, action, buttonAction, then
 * foreground. A change to one side needs the matching change on the other, or later fields read
 * the wrong bytes.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageItemDto

data class SuperAppShowcaseSubscribeTileDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("background")
    val background: List<SuperAppUniversalWidgetImageItemDto>,
    @SerializedName("icon")
    val icon: SuperAppUniversalWidgetImageBlockDto,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto,
    @SerializedName("button_action")
    val buttonAction: SuperAppUniversalWidgetActionDto,
    @SerializedName("foreground")
    val foreground: List<SuperAppShowcaseSubscribeTileForegroundDto>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The enum writes its own name string, which TypeDto.CREATOR reads back first in
            // createFromParcel.
            type.writeToParcel(parcel, flags)
            writeString(uid)
            writeInt(background.size)
            for (item in background) {
                // Background items are written in place without a class name, so the reader must
                // rebuild them through SuperAppUniversalWidgetImageItemDto.CREATOR rather than
                // readParcelable.
                item.writeToParcel(parcel, flags)
            }
            // These three use writeParcelable, which records the class name, so the reader
            // resolves them with a class loader.
            writeParcelable(icon, flags)
            writeParcelable(action, flags)
            writeParcelable(buttonAction, flags)
            // Presence flag first, then the size and the items
            if (foreground == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(foreground.size)
                for (item in foreground) {
                    writeParcelable(item, flags)
                }
            }
        }
    }

    enum class TypeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("subscribe_tile")
        SUBSCRIBE_TILE("subscribe_tile");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant name SUBSCRIBE_TILE is stored rather than value, because valueOf on the
            // reading side looks constants up by name.
            parcel.writeString(name)
        }

        class Creator : Parcelable.Creator<TypeDto> {
            /**
             * An unknown name makes valueOf throw, and a null name fails the !! check, so both
             * sides must share the same enum constants.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TypeDto>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> = Creator()
        }
    }

    class Creator : Parcelable.Creator<SuperAppShowcaseSubscribeTileDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseSubscribeTileDto {
            val type = TypeDto.CREATOR.createFromParcel(parcel)
            val uid = parcel.readString()!!
            val backgroundSize = parcel.readInt()
            val background = ArrayList<SuperAppUniversalWidgetImageItemDto>(backgroundSize)
            repeat(backgroundSize) {
                background.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
            }
            val classLoader = SuperAppShowcaseSubscribeTileDto::class.java.classLoader
            val icon = parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(classLoader)!!
            val action = parcel.readParcelable<SuperAppUniversalWidgetActionDto>(classLoader)!!
            val buttonAction = parcel.readParcelable<SuperAppUniversalWidgetActionDto>(classLoader)!!
            val foreground: ArrayList<SuperAppShowcaseSubscribeTileForegroundDto>?
            if (parcel.readInt() == 0) {
                foreground = null
            } else {
                val foregroundSize = parcel.readInt()
                foreground = ArrayList(foregroundSize)
                repeat(foregroundSize) {
                    foreground.add(parcel.readParcelable<SuperAppShowcaseSubscribeTileForegroundDto>(classLoader)!!)
                }
            }
            return SuperAppShowcaseSubscribeTileDto(type = type, uid = uid, background = background, icon = icon, action = action, buttonAction = buttonAction, foreground = foreground)
        }

        override fun newArray(size: Int) = arrayOfNulls<SuperAppShowcaseSubscribeTileDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppShowcaseSubscribeTileDto> = Creator()
    }
}
