/*
 * Room access to cached achievements, read per access token, inserted with replace-on-conflict and
 * cleared as a whole.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity

/**
 * Достижение
 */
@Dao
interface AchievementDao {
    @Query("SELECT * FROM achievements WHERE access_token = :accessToken")
    fun getAchievements(accessToken: String): List<GetAchievementsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAchievementsData(achievements: GetAchievementsEntity)

    @Delete
    fun delete(achievements: GetAchievementsEntity)

    /**
     * Clears achievements for every token, since this DAO has no token-scoped delete, and
     * getUpdateDb below likewise ignores the token.
     */
    @Query("DELETE FROM achievements")
    fun deleteAll()

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM achievements")
    fun getUpdateDb(): String?
}
