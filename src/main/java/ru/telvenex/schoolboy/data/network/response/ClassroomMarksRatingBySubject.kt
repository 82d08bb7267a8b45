/*
 * Holds one leaderboard entry for a subject, which can be read from JSON and also passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order and encoding. Parcel values are read back by position and carry no names.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassroomMarksRatingBySubject(
    @Json(name = "leaderboardPlace") val leaderboardPlace: Int,
    @Json(name = "averageMark") val averageMark: Double,
    @Json(name = "isUpRank") val isUpRank: IsUpRankType?,
    @Json(name = "photoUrl") val photoUrl: String?,
    @Json(name = "isUserAccount") val isUserAccount: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leaderboardPlace)
        parcel.writeDouble(averageMark)
        // isUpRank is written as a 0/1 presence flag, followed by the enum constant's name only
        // when it is present. For example, null writes just 0, while a set rank writes 1 and then
        // its name.
        if (isUpRank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(isUpRank.name)
        }
        parcel.writeString(photoUrl)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and is read back as a test
        // for != 0.
        parcel.writeInt(if (isUserAccount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassroomMarksRatingBySubject> = object: Parcelable.Creator<ClassroomMarksRatingBySubject> {
            override fun createFromParcel(source: Parcel): ClassroomMarksRatingBySubject {
                return ClassroomMarksRatingBySubject(
                    source.readInt(),
                    source.readDouble(),
                    if (source.readInt() == 0) null else IsUpRankType.valueOf(source.readString()!!),
                    source.readString(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ClassroomMarksRatingBySubject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
