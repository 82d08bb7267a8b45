/*
 * Holds the text and two optional link buttons read from the JSON keys text, button and
 * close_button, and carries them across Android Parcels through writeToParcel and the CREATOR.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonDto

data class ClassifiedsBottomExtensionDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("button")
    val button: BaseLinkButtonDto? = null,
    @SerializedName("close_button")
    val closeButton: BaseLinkButtonDto? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the fixed order text, button, closeButton. createFromParcel reads them
     * back in that same order, so reordering only one side would misalign the fields. Null values
     * are written as Parcel null markers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeParcelable(button, flags)
        out.writeParcelable(closeButton, flags)
    }

    class Creator : Parcelable.Creator<ClassifiedsBottomExtensionDto> {
        /**
         * Both buttons are restored with this class's class loader, which must be able to load
         * BaseLinkButtonDto. A button that was written as null comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): ClassifiedsBottomExtensionDto =
            ClassifiedsBottomExtensionDto(
                parcel.readString(),
                parcel.readParcelable(ClassifiedsBottomExtensionDto::class.java.classLoader),
                parcel.readParcelable(ClassifiedsBottomExtensionDto::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<ClassifiedsBottomExtensionDto?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifiedsBottomExtensionDto> = Creator()
    }
}
