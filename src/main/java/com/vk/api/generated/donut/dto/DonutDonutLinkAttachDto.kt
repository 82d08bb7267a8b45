/*
 * Carries a donation link attachment: the owner id, text, donor info, a button and an optional
 * action, filled from JSON by Gson names and moved through Parcels. Fields are written and read
 * back in one fixed order, so writeToParcel and createFromParcel must change together.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import com.vk.dto.common.id.UserId

data class DonutDonutLinkAttachDto(
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("text")
    val text: String,
    @SerializedName("donors")
    val donors: DonutAttachDonatorsInfoDto,
    @SerializedName("button")
    val button: BaseLinkButtonDto,
    @SerializedName("action")
    val action: BaseLinkButtonActionDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(ownerId, flags)
        parcel.writeString(text)
        // Donor info is written inline through its own writeToParcel rather than writeParcelable,
        // so no class name precedes it and the reader must call DonutAttachDonatorsInfoDto.CREATOR
        // directly.
        donors.writeToParcel(parcel, flags)
        parcel.writeParcelable(button, flags)
        // action may be null. writeParcelable stores a null marker that readParcelable turns back
        // into null, so only this field is read without !!.
        parcel.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DonutDonutLinkAttachDto> {
            override fun createFromParcel(parcel: Parcel) = DonutDonutLinkAttachDto(
                ownerId = parcel.readParcelable<UserId>(DonutDonutLinkAttachDto::class.java.classLoader)!!,
                text = parcel.readString()!!,
                donors = DonutAttachDonatorsInfoDto.CREATOR.createFromParcel(parcel),
                button = parcel.readParcelable<BaseLinkButtonDto>(DonutDonutLinkAttachDto::class.java.classLoader)!!,
                action = parcel.readParcelable(DonutDonutLinkAttachDto::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<DonutDonutLinkAttachDto?>(size)
        }
    }
}
