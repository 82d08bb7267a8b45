/*
 * Room database bundling the nine performance tables at schema version 1 and exposing them all
 * through the single PerformanceDao, with Converters registered for every entity.
 */
package ru.telvenex.schoolboy.data.dao.performance

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.telvenex.schoolboy.data.dao.Converters
import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity
import ru.telvenex.schoolboy.data.network.response.GetAverageMarkEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubjectEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRoomEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListEntity
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryRoomEntity
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity
import ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity

/**
 * Each entity listed here backs one table queried by PerformanceDao. Changing a table means
 * raising the version, and because exportSchema is false, no schema file is kept to build
 * migrations from.
 */
@Database(
    entities = [
        AcademicTermsEntity::class,
        GetAverageMarkEntity::class,
        GetClassroomMarksRoomEntity::class,
        GetClassroomMarksRatingBySubjectEntity::class,
        GetSubjectAverageMarkListEntity::class,
        GetSubjectYearMarkListEntity::class,
        SubjectPerformanceRoomEntity::class,
        SettingsRuleRoomEntity::class,
        MarkChangeHistoryRoomEntity::class
   ],
   version = 1,
   exportSchema = false)
@TypeConverters(Converters::class)
abstract class PerformanceRoomDb: RoomDatabase() {
   /**
    * Declared as an abstract val, so Kotlin exposes it as getPerformanceHandler(), which Room
    * implements.
    */
   abstract val performanceHandler: PerformanceDao
}
