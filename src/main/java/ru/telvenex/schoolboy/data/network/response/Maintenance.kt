/*
 * Holds the maintenance notice state and implements Parcelable by hand. It writes its six fields
 * in a fixed order, and Creator reads them back in that same order.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

data class Maintenance(
    val showMaintenance: Boolean,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val optionalSubtitle: String?,
    val optionalButtonLink: String?,
    val optionalButtonName: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels carry no field names, so this order must match createFromParcel. The Boolean is
     * stored as 1 or 0, and each LocalDateTime goes through Java serialization, which also
     * round-trips null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showMaintenance) 1 else 0)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(optionalSubtitle)
        parcel.writeString(optionalButtonLink)
        parcel.writeString(optionalButtonName)
    }

    class Creator : Parcelable.Creator<Maintenance> {
        override fun createFromParcel(parcel: Parcel): Maintenance {
            return Maintenance(
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<Maintenance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Maintenance> = Creator()
    }

}
