/*
 * Room access to cached schedule rows per access token, with two time-window reads,
 * replace-on-conflict inserts, and deletes of one row or the full table.
 */
package ru.telvenex.schoolboy.data.dao.schedule

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.domain.schedule.ScheduleEntity

/**
 * Schedule
 */
@Dao
interface ScheduleDao {
    @Query("SELECT * FROM schedule WHERE access_token = :accessToken")
    fun getSchedules(accessToken: String): List<ScheduleEntity>

    /**
     * Keeps rows whose fromDate is at or after the start and whose toDate is at or before the end,
     * both cast to INTEGER. For example, range 100..200 keeps 110..190 but not 90..150.
     */
    @Query("SELECT * FROM schedule WHERE access_token = :accessToken AND CAST(fromDate as INTEGER) >= :startTimestamp AND CAST(toDate as INTEGER) <= :endTimestamp ORDER BY CAST(fromDate as INTEGER) ASC, CAST(toDate as INTEGER) ASC")
    fun getWeeklyScheduleByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): List<ScheduleEntity>

    /**
     * Same as the weekly query plus an explicit fromDate <= endTimestamp bound, so a row whose
     * fromDate lies past the end is excluded even if its toDate is earlier.
     */
    @Query("SELECT * FROM schedule WHERE access_token = :accessToken AND CAST(fromDate as INTEGER) >= :startTimestamp AND CAST(fromDate as INTEGER) <= :endTimestamp AND CAST(toDate as INTEGER) <= :endTimestamp ORDER BY CAST(fromDate as INTEGER) ASC, CAST(toDate as INTEGER) ASC")
    fun getScheduleByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): List<ScheduleEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewScheduleData(schedule: ScheduleEntity?)

    @Delete
    fun delete(schedule: ScheduleEntity?)

    @Query("DELETE FROM schedule")
    fun deleteAll()

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM schedule")
    fun getUpdateDb(): String?
}
