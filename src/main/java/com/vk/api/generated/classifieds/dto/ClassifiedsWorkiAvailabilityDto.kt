/*
 * Carries six required yes/no job flags mapped from JSON keys such as remote and parttime, and
 * copies them through Android Parcels. writeToParcel stores each flag as one int, and Creator
 * rebuilds the object by reading those ints back in the same order.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassifiedsWorkiAvailabilityDto(
    @SerializedName("remote")
    val remote: Boolean,
    @SerializedName("no_experience")
    val noExperience: Boolean,
    @SerializedName("for_minors")
    val forMinors: Boolean,
    @SerializedName("disabilities")
    val disabilities: Boolean,
    @SerializedName("parttime")
    val parttime: Boolean,
    @SerializedName("watch")
    val watch: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each flag becomes 1 for true and 0 for false, giving six ints in declaration order. For
     * example, remote = true and watch = false write 1 first and 0 last.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (remote) 1 else 0)
        out.writeInt(if (noExperience) 1 else 0)
        out.writeInt(if (forMinors) 1 else 0)
        out.writeInt(if (disabilities) 1 else 0)
        out.writeInt(if (parttime) 1 else 0)
        out.writeInt(if (watch) 1 else 0)
    }

    class Creator : Parcelable.Creator<ClassifiedsWorkiAvailabilityDto> {
        /**
         * Reads the six ints by position, in the order writeToParcel wrote them. Any nonzero value
         * counts as true, so a stray 2 still yields true.
         */
        override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiAvailabilityDto =
            ClassifiedsWorkiAvailabilityDto(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ClassifiedsWorkiAvailabilityDto?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android unparceling can find it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifiedsWorkiAvailabilityDto> = Creator()
    }
}
