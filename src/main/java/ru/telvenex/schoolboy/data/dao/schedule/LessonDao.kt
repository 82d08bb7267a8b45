/*
 * Caches lessons in Room per access token. Lookups go by numeric lesson id or by time window; the
 * window query keeps lessons that start within the range and end by its end, orders them by start
 * then end, and returns only the earliest. Inserts replace on a key clash, and deletes go by row,
 * by token or by whole table.
 */
package ru.telvenex.schoolboy.data.dao.schedule

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.LessonRoomEntity

@Dao
interface LessonDao {
    @Query("SELECT * FROM lesson WHERE access_token = :accessToken")
    fun getAllLessons(accessToken: String): List<LessonRoomEntity>

    /**
     * Both sides are cast to INTEGER, so ids stored or passed as text compare as numbers; for
     * example, '042' matches '42', and a non-numeric id casts to 0.
     */
    @Query("SELECT * FROM lesson WHERE CAST(lessonId as INTEGER) = CAST(:lessonId as INTEGER) and access_token = :accessToken LIMIT 1")
    fun getLessonById(accessToken: String, lessonId: String): LessonRoomEntity?

    @Query("SELECT * FROM lesson WHERE access_token = :accessToken AND CAST(startDateTime as INTEGER) >= :startTimestamp AND CAST(startDateTime as INTEGER) <= :endTimestamp AND CAST(actualEndDateTime as INTEGER) <= :endTimestamp ORDER BY CAST(startDateTime as INTEGER) ASC, CAST(actualEndDateTime as INTEGER) ASC LIMIT 1")
    fun getLessonByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): LessonRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewLessonData(lesson: LessonRoomEntity?)

    @Delete
    fun delete(lesson: LessonRoomEntity?)

    @Query("DELETE FROM lesson")
    fun deleteAll()

    @Query("DELETE FROM lesson WHERE access_token = :accessToken")
    fun deleteAllLessonsByToken(accessToken: String)

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM lesson")
    fun getUpdateDb(): String?
}
