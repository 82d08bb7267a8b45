// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.apps.dto): called members only.
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

/** A mini app or game as the API describes it: its id, title and the address its web view opens. */
class AppsAppDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(webviewUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppsAppDto> {
            override fun createFromParcel(parcel: Parcel) =
                AppsAppDto(parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<AppsAppDto?> = arrayOfNulls(size)
        }
    }
}

class AppsAppMinDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::AppsAppMinDto)
    }
}
