/*
 * Holds one leaderboard row of a classroom's average-mark rating and implements Parcelable by
 * hand. The order of writes in writeToParcel must match the order of reads in
 * Creator.createFromParcel. photoUrl has no presence flag and relies on Parcel's own null handling
 * for strings.
 */
package ru.telvenex.schoolboy.domain.performance

import android.os.Parcel
import android.os.Parcelable
import ru.telvenex.schoolboy.data.network.response.IsUpRankType

data class ClassroomMarksRatingEntity(
    val averageMark: Double?,
    val isUserAccount: Boolean?,
    val photoUrl: String?,
    val isUpRank: IsUpRankType?,
    val leaderboardPlace: Int,
    val usersHaveSameRating: List<String>
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (averageMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(averageMark)
        }
        if (isUserAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes in as an int after its flag, so a non-null false writes 1 then 0.
            parcel.writeInt(if (isUserAccount) 1 else 0)
        }
        parcel.writeString(photoUrl)
        if (isUpRank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, so a renamed constant makes
            // reading throw.
            parcel.writeString(isUpRank.name)
        }
        parcel.writeInt(leaderboardPlace)
        parcel.writeStringList(usersHaveSameRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ClassroomMarksRatingEntity> {
        override fun createFromParcel(parcel: Parcel): ClassroomMarksRatingEntity {
            // Each constructor argument reads the parcel in write order. The `!!` on the list
            // relies on the field being non-null when it was written.
            return ClassroomMarksRatingEntity(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else IsUpRankType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ClassroomMarksRatingEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassroomMarksRatingEntity> = Creator()
    }
}
