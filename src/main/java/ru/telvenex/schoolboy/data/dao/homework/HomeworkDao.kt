/*
 * Caches homework lists in Room. Each row is tagged with the access token it belongs to, so reads
 * and the by-token delete touch only that account's rows, while inserts overwrite any row with the
 * same key.
 */
package ru.telvenex.schoolboy.data.dao.homework

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity

@Dao
interface HomeworkDao {
    @Query("SELECT * FROM homeworks WHERE access_token = :accessToken")
    fun getAllHomeworks(accessToken: String): List<GetHomeworkListEntity>

    /**
     * Both date columns are cast to INTEGER and must fall inside the inclusive range. For example,
     * 100..200 keeps 120..180 but not 90..150. Rows are ordered by start, then end, and the first
     * one becomes the result.
     */
    @Query("SELECT * FROM homeworks WHERE access_token = :accessToken AND CAST(dateFrom as INTEGER) BETWEEN :startTimestamp AND :endTimestamp AND CAST(dateTo as INTEGER) BETWEEN :startTimestamp AND :endTimestamp ORDER BY CAST(dateFrom as INTEGER) ASC, CAST(dateTo as INTEGER) ASC")
    fun getHomeworksByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): GetHomeworkListEntity

    @Query("SELECT * FROM homeworks WHERE access_token = :accessToken AND CAST(dateFrom as INTEGER) > 0 AND CAST(dateFrom as INTEGER) < :startTimestamp AND CAST(dateTo as INTEGER) > 0 AND CAST(dateTo as INTEGER) < :startTimestamp ORDER BY CAST(dateFrom as INTEGER) ASC, CAST(dateTo as INTEGER) ASC")
    fun getHomeworksForUpdatingByPeriod(accessToken: String, startTimestamp: Long, endTimestamp: Long): GetHomeworkListEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHomeworksData(homeworks: GetHomeworkListEntity)

    @Delete
    fun deleteHomeworks(homeworks: GetHomeworkListEntity)

    @Query("DELETE FROM homeworks")
    fun deleteAllHomeworks()

    @Query("DELETE FROM homeworks WHERE access_token = :accessToken")
    fun deleteAllHomeworksByToken(accessToken: String)
}
