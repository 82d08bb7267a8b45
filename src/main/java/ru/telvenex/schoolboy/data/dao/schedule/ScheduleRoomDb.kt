/*
 * Room database at schema version 6 holding the schedule, collections and lesson tables. Schedules
 * and lessons are reached through abstract vals and collections through a getter method, all
 * implemented by Room.
 */
package ru.telvenex.schoolboy.data.dao.schedule

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.telvenex.schoolboy.data.dao.Converters
import ru.telvenex.schoolboy.data.network.response.CollectionsRoomEntity
import ru.telvenex.schoolboy.data.network.response.LessonRoomEntity
import ru.telvenex.schoolboy.domain.schedule.ScheduleEntity

@Database(
    entities = [
        ScheduleEntity::class,
        CollectionsRoomEntity::class,
        LessonRoomEntity::class,
   ],
   version = 6,
   exportSchema = false)
@TypeConverters(Converters::class)
abstract class ScheduleRoomDb: RoomDatabase() {
   /**
    * Kotlin exposes this as getSchedulesHandler().
    */
   abstract val schedulesHandler: ScheduleDao
   abstract fun getCollectionsHandler(): CollectionsDao
   abstract val lessonHandler: LessonDao
}
