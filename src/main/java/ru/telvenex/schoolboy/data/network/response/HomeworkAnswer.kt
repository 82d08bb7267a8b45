/*
 * Holds one homework answer record decoded from JSON through Moshi and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the six fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * CREATOR exposes the Creator under the static name Android looks up.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class HomeworkAnswer(
        @Json(name = "id") val id: Int?,
        @Json(name = "material_uuid") val materialUuid: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "created_at") val createdAt: LocalDateTime?,
        @Json(name = "updated_at") val updatedAt: LocalDateTime?,
        @Json(name = "button_link") val buttonLink: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A 0/1 presence flag goes before the nullable Int id, because a Parcel has no null Int;
            // createFromParcel reads the flag first and the value only when the flag is 1.
            if (id == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(id)
            }
            writeString(materialUuid)
            writeString(title)
            // LocalDateTime is Serializable, so both dates are written as serialized objects and
            // cast back to LocalDateTime? when read.
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
            writeString(buttonLink)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<HomeworkAnswer> {
        override fun createFromParcel(parcel: Parcel): HomeworkAnswer = with(parcel) {
            HomeworkAnswer(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readString()
            )
        }

        override fun newArray(size: Int): Array<HomeworkAnswer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeworkAnswer> = Creator()
    }
}
