/*
 * Room access to cached stories, read per access token, inserted with replace-on-conflict and
 * deleted singly or all at once.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.domain.profile.GetStoryEntity

/**
 * История сервиса
 */
@Dao
interface StoriesDao {
    @Query("SELECT * FROM stories WHERE access_token = :accessToken")
    fun getStories(accessToken: String): List<GetStoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewStoriesData(stories: GetStoryEntity?)

    @Delete
    fun delete(stories: GetStoryEntity)

    /**
     * Clears stories of every token. This DAO has no per-token delete, and getUpdateDb likewise
     * reads across all tokens.
     */
    @Query("DELETE FROM stories")
    fun deleteAll()

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM stories")
    fun getUpdateDb(): String?
}
