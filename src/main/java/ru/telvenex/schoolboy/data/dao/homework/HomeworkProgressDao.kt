/*
 * Room queries for cached homework progress per access token. One lookup tests the dateLe10
 * column, and another needs a stored beginPeriod..endPeriod span that contains the requested
 * range. Inserts replace on a key clash, and deletes work on one row, one token or the whole
 * table.
 */
package ru.telvenex.schoolboy.data.dao.homework

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity

@Dao
interface HomeworkProgressDao {
    @Query("SELECT * FROM homeworks_progress WHERE access_token = :accessToken")
    fun getAllHomeworksProgress(accessToken: String): List<HomeworkProgressRoomEntity>

    /**
     * Unlike the span lookup below, this tests the stored dateLe10 value against the inclusive
     * range, so 150 matches 100..200. When several rows match, the nullable result holds only the
     * first, and null means none matched.
     */
    @Query("SELECT * FROM homeworks_progress WHERE access_token = :accessToken AND dateLe10 BETWEEN :startTimestamp AND :endTimestamp")
    fun getHomeworksProgressByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): HomeworkProgressRoomEntity?

    /**
     * Matches the stored period that holds both startTimestamp and endTimestamp (BETWEEN includes
     * both ends). Progress is stored per day, so at most one row matches; null when none does.
     */
    @Query("SELECT * FROM homeworks_progress WHERE access_token = :accessToken AND :startTimestamp BETWEEN beginPeriod AND endPeriod AND :endTimestamp BETWEEN beginPeriod AND endPeriod")
    fun getHomeworksProgressForUpdatingByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): HomeworkProgressRoomEntity?

    @Query("SELECT * FROM homeworks_progress WHERE access_token = :accessToken AND :startTimestamp BETWEEN beginPeriod AND endPeriod AND :endTimestamp BETWEEN beginPeriod AND endPeriod")
    fun getHomeworksProgressBeforePeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): List<HomeworkProgressRoomEntity>

    /**
     * On a key clash, REPLACE deletes the stored row before inserting, so saving the same progress
     * again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHomeworksProgressData(homeworksProgress: HomeworkProgressRoomEntity)

    @Delete
    fun deleteHomeworksProgress(homeworksProgress: HomeworkProgressRoomEntity)

    @Query("DELETE FROM homeworks_progress")
    fun deleteAllHomeworksProgress()

    @Query("DELETE FROM homeworks_progress WHERE access_token = :accessToken")
    fun deleteAllHomeworksProgressByToken(accessToken: String)

}
