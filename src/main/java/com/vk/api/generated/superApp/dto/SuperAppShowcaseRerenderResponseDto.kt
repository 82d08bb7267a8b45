/*
 * Carries a rerender action for one showcase object, together with its new payload and the mini
 * apps, games and user profiles it refers to. Gson maps the JSON fields. For Android IPC the
 * object is written to a Parcel as action name, uid, payload, and then three size-prefixed lists.
 * The CREATOR reads these back in that same sequence, so any change to one side must be made on
 * the other.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemPayloadDto
import com.vk.api.generated.users.dto.UsersUserFullDto

data class SuperAppShowcaseRerenderResponseDto(
    @SerializedName("action")
    val action: ActionDto,
    @SerializedName("object_uid")
    val objectUid: String,
    @SerializedName("payload")
    val payload: SuperAppShowcaseItemPayloadDto,
    @SerializedName("mini_apps")
    val miniApps: List<AppsAppMinDto>,
    @SerializedName("games")
    val games: List<AppsAppDto>,
    @SerializedName("profiles")
    val profiles: List<UsersUserFullDto>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        action.writeToParcel(out, flags)
        writeString(objectUid)
        // writeParcelable stores the payload's class name with its data, so the reader needs a
        // class loader that can resolve that class.
        writeParcelable(payload, flags)
        // Each list is written as its size followed by its parcelable items
        writeInt(miniApps.size)
        miniApps.forEach { writeParcelable(it, flags) }
        writeInt(games.size)
        games.forEach { writeParcelable(it, flags) }
        writeInt(profiles.size)
        profiles.forEach { writeParcelable(it, flags) }
    }

    enum class ActionDto(val value: String) : Parcelable {
        @SerializedName("rerender")
        RERENDER("rerender");

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant name such as RERENDER, not the lowercase value, because
            // createFromParcel restores the enum through valueOf on that name.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ActionDto> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ActionDto>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppShowcaseRerenderResponseDto> = object : Parcelable.Creator<SuperAppShowcaseRerenderResponseDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppShowcaseRerenderResponseDto {
                // This DTO's class loader is passed to every readParcelable call so that the
                // nested payload, app and user classes can be resolved while unparcelling.
                val classLoader = SuperAppShowcaseRerenderResponseDto::class.java.classLoader
                return SuperAppShowcaseRerenderResponseDto(
                    action = ActionDto.CREATOR.createFromParcel(parcel),
                    objectUid = parcel.readString()!!,
                    payload = parcel.readParcelable<SuperAppShowcaseItemPayloadDto>(classLoader)!!,
                    miniApps = List(parcel.readInt()) { parcel.readParcelable<AppsAppMinDto>(classLoader)!! },
                    games = List(parcel.readInt()) { parcel.readParcelable<AppsAppDto>(classLoader)!! },
                    profiles = List(parcel.readInt()) { parcel.readParcelable<UsersUserFullDto>(classLoader)!! }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SuperAppShowcaseRerenderResponseDto>(size)
        }
    }

}
