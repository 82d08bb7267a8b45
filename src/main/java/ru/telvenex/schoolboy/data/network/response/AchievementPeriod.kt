/*
 * Holds an optional begin and end date read from JSON. It parcels them as two Java-serialized
 * values, begin before end, and Creator reads them back in the same order. Either date may be
 * null.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class AchievementPeriod(
    @Json(name = "begin")
    val begin: LocalDate?,
    @Json(name = "end")
    val end: LocalDate?
) : Parcelable {
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AchievementPeriod> {
        override fun createFromParcel(parcel: Parcel): AchievementPeriod {
            return AchievementPeriod(
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AchievementPeriod>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // AchievementMain nests these writes right after its own presence flag, so this order must
        // match createFromParcel.
        parcel.writeSerializable(begin)
        parcel.writeSerializable(end)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementPeriod> = Creator()
    }
}
