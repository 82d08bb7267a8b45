/*
 * Holds one achievement record read from JSON by name, and passes it between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order: three strings, the category by its enum name, recurrent, reward, period, drugoeDeloId,
 * the id, the unlockedAt list and then the count. Each nullable field except reward is preceded by
 * an int flag, 0 for null and 1 for present. The reader checks that flag before it reads the
 * value.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.domain.Reward
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

@JsonClass(generateAdapter = true)
data class AchievementMain(
    @Json(name = "image")
    val image: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "category")
    val category: AchievementCategoryType,
    @Json(name = "recurrent")
    val recurrent: Boolean?,
    @Json(name = "reward")
    val reward: Reward?,
    @Json(name = "period")
    val period: AchievementPeriod?,
    @Json(name = "drugoe_delo_id")
    val drugoeDeloId: Int?,
    @Json(name = "achievement_id")
    val achievementId: String,
    @Json(name = "unlocked_at")
    val unlockedAt: List<LocalDateTime>,
    @Json(name = "unlocked_times")
    val unlockedTimes: Int
) : Parcelable {
    class Creator : Parcelable.Creator<AchievementMain> {
        override fun createFromParcel(parcel: Parcel): AchievementMain {
            // Reads in the exact order that writeToParcel wrote. enumValueOf throws if the stored
            // name matches no AchievementCategoryType constant, and each !! throws on a null
            // string.
            return AchievementMain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.run {
                    // A flag of 0 means recurrent was null; otherwise the next int holds the
                    // boolean as 1 or 0.
                    if (readInt() == 0) return@run null
                    readInt() != 0
                },
                parcel.readSerializable() as Reward?,
                parcel.run {
                    if (readInt() == 0) return@run null
                    // The period is read straight from the same parcel by its own Creator, right
                    // after its flag.
                    AchievementPeriod.CREATOR.createFromParcel(parcel)
                },
                parcel.run {
                    if (readInt() == 0) return@run null
                    readInt()
                },
                parcel.readString()!!,
                arrayListOf<LocalDateTime>().apply {
                    // The count is read first, so a count of 2 reads exactly two serialized
                    // LocalDateTime values.
                    repeat(parcel.readInt()) {
                        add(parcel.readSerializable() as LocalDateTime)
                    }
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AchievementMain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(category.name)
        parcel.apply {
            recurrent?.run {
                writeInt(1)
                writeInt(if (this@run) 1 else 0)
                // return@apply leaves the block, so the 0 flag below is written only for null.
                // True writes 1,1, false writes 1,0 and null writes 0.
                return@apply
            }
            writeInt(0)
        }
        // Reward has no flag; writeSerializable and readSerializable carry null themselves.
        parcel.writeSerializable(reward)
        parcel.apply {
            period?.run {
                writeInt(1)
                this@run.writeToParcel(this@apply, flags)
                return@apply
            }
            writeInt(0)
        }
        parcel.apply {
            drugoeDeloId?.run {
                writeInt(1)
                writeInt(this@run)
                return@apply
            }
            writeInt(0)
        }
        parcel.writeString(achievementId)
        // The size goes first so that createFromParcel knows how many entries to read.
        parcel.writeInt(unlockedAt.size)
        unlockedAt.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(unlockedTimes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementMain> = Creator()
    }
}
