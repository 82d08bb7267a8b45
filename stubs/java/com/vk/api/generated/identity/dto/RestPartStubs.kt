// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.identity.dto): called members only.
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A label of a contact (home, work, or one the user named): its id and name. */
class IdentityLabelDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentityLabelDto> {
            override fun createFromParcel(parcel: Parcel) = IdentityLabelDto(parcel.readInt(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<IdentityLabelDto?> = arrayOfNulls(size)
        }
    }
}
