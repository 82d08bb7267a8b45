/*
 * Holds a showcase show response, made of an action, an object id with its item, and lists of mini
 * apps, games and profiles, with JSON field names set by Gson's SerializedName. writeToParcel
 * writes the fields in a fixed order and Creator.createFromParcel reads them back in the same
 * order, so any change to one needs the same change in the other. The nested ActionDto enum
 * parcels itself by its constant name.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemDto
import com.vk.api.generated.users.dto.UsersUserFullDto

data class SuperAppShowcaseShowResponseDto(
    @SerializedName("action")
    val action: ActionDto,
    @SerializedName("object_uid")
    val objectUid: String,
    @SerializedName("object")
    val objectValue: SuperAppShowcaseItemDto,
    @SerializedName("mini_apps")
    val miniApps: List<AppsAppMinDto>,
    @SerializedName("games")
    val games: List<AppsAppDto>,
    @SerializedName("profiles")
    val profiles: List<UsersUserFullDto>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The fields are written as action, objectUid, objectValue, then the three lists, which is the
     * exact order Creator reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written straight into this parcel with no null marker, so their
        // CREATORs must read them at this same position.
        action.writeToParcel(parcel, flags)
        parcel.writeString(objectUid)
        objectValue.writeToParcel(parcel, flags)
        // Each list is written as its size followed by its elements
        parcel.writeInt(miniApps.size)
        miniApps.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(games.size)
        games.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(profiles.size)
        profiles.forEach { parcel.writeParcelable(it, flags) }
    }

    enum class ActionDto(val value: String) : Parcelable {
        @SerializedName("show")
        SHOW("show"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant name is written, not value, so that valueOf in Creator can resolve it;
            // a name with no matching constant makes valueOf throw IllegalArgumentException.
            parcel.writeString(name)
        }

        class Creator : Parcelable.Creator<ActionDto> {
            override fun createFromParcel(parcel: Parcel): ActionDto =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ActionDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionDto> = Creator()
        }
    }

    class Creator : Parcelable.Creator<SuperAppShowcaseShowResponseDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseShowResponseDto {
            // Each nested object is read by its own CREATOR, which mirrors the direct
            // writeToParcel calls made when writing.
            val action = ActionDto.CREATOR.createFromParcel(parcel)
            val objectUid = parcel.readString()!!
            val objectValue = SuperAppShowcaseItemDto.CREATOR.createFromParcel(parcel)
            val miniAppsSize = parcel.readInt()
            // The list is sized to the count read just before it, so a count of 2 reads exactly
            // two elements and 0 gives an empty list; readParcelable uses this class's class
            // loader, and a null element throws through !!.
            val miniApps = ArrayList<AppsAppMinDto>(miniAppsSize).apply {
                repeat(miniAppsSize) {
                    add(parcel.readParcelable<AppsAppMinDto>(SuperAppShowcaseShowResponseDto::class.java.classLoader)!!)
                }
            }
            val gamesSize = parcel.readInt()
            val games = ArrayList<AppsAppDto>(gamesSize).apply {
                repeat(gamesSize) {
                    add(parcel.readParcelable<AppsAppDto>(SuperAppShowcaseShowResponseDto::class.java.classLoader)!!)
                }
            }
            val profilesSize = parcel.readInt()
            val profiles = ArrayList<UsersUserFullDto>(profilesSize).apply {
                repeat(profilesSize) {
                    add(parcel.readParcelable<UsersUserFullDto>(SuperAppShowcaseShowResponseDto::class.java.classLoader)!!)
                }
            }
            // Arguments follow the constructor order, which is the same order the values were
            // read.
            return SuperAppShowcaseShowResponseDto(action, objectUid, objectValue, miniApps, games, profiles)
        }

        override fun newArray(size: Int): Array<SuperAppShowcaseShowResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppShowcaseShowResponseDto> = Creator()
    }
}
