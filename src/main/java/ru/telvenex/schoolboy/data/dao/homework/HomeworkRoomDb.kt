/*
 * Room database at schema version 4 holding the homework list and homework progress tables, each
 * reached through its own DAO getter, with Converters registered for both entity types.
 */
package ru.telvenex.schoolboy.data.dao.homework

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.telvenex.schoolboy.data.dao.Converters
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity
import ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity

@Database(
    entities = [GetHomeworkListEntity::class, HomeworkProgressRoomEntity::class],
    version = 4,
    exportSchema = false)
@TypeConverters(Converters::class)
abstract class HomeworkRoomDb: RoomDatabase() {
    abstract fun getHomeworkHandler(): HomeworkDao
    abstract fun getHomeworkProgressHandler(): HomeworkProgressDao
}
