package ru.telvenex.schoolboy.data.dao

import androidx.room.TypeConverter
import ru.telvenex.schoolboy.data.network.response.VkIdResponse
import ru.telvenex.schoolboy.domain.profile.School
import ru.telvenex.schoolboy.domain.profile.StudyClassEntity
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.util.toJson

/**
 * Room columns for the nested parts of a stored profile, kept as JSON text; the other tables hold
 * only plain values.
 */
class Converters {

    /**
     * A null value stays null in both directions, so an absent nested part is stored as SQL NULL
     * and not as JSON text.
     */
    @TypeConverter
    fun fromStudyClass(value: StudyClassEntity?): String? = value?.toJson()

    /**
     * This reads text written by fromStudyClass, so the JSON shape must still fit rows that are
     * already stored.
     */
    @TypeConverter
    fun toStudyClass(value: String?): StudyClassEntity? = value?.let { defaultGson.fromJson<StudyClassEntity>(it) }

    @TypeConverter
    fun fromSchool(value: School?): String? = value?.toJson()

    @TypeConverter
    fun toSchool(value: String?): School? = value?.let { defaultGson.fromJson<School>(it) }

    @TypeConverter
    fun fromVk(value: VkIdResponse?): String? = value?.toJson()

    @TypeConverter
    fun toVk(value: String?): VkIdResponse? = value?.let { defaultGson.fromJson<VkIdResponse>(it) }
}
