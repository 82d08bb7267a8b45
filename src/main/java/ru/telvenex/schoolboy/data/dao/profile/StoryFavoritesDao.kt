/*
 * Caches pages of favorite stories in Room, one row per request, identified by access token,
 * categoryId, and the limit and offset stored as limitData and offsetData.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.StoryFavoritesEntity

@Dao
interface StoryFavoritesDao {
    /**
     * Returns some row for the token whatever its category or page, since neither is filtered and
     * no ORDER BY is given.
     */
    @Query("SELECT * FROM stories_favorites WHERE access_token = :accessToken LIMIT 1")
    fun getAllStoriesFavorites(accessToken: String): StoryFavoritesEntity?

    /**
     * Matches the cached page by token, categoryId and its stored limitData and offsetData.
     */
    @Query("SELECT * FROM stories_favorites WHERE access_token = :accessToken and categoryId = :categoryId and limitData = :limit and offsetData = :offset LIMIT 1")
    fun getExtraStoriesFavorites(accessToken: String, categoryId: Int, limit: Int, offset: Int): StoryFavoritesEntity

    /**
     * Skips the categoryId filter of getExtraStoriesFavorites, so with limit 20 and offset 0, the
     * first page stored for any category may be returned. The result is null when none matches.
     */
    @Query("SELECT * FROM stories_favorites WHERE access_token = :accessToken and limitData = :limit and offsetData = :offset LIMIT 1")
    fun getInitialAllStoriesFavorites(accessToken: String, limit: Int, offset: Int): StoryFavoritesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewStoriesFavoritesData(storiesFavorites: StoryFavoritesEntity?)

    @Delete
    fun delete(storiesFavorites: StoryFavoritesEntity?)

    @Query("DELETE FROM stories_favorites")
    fun deleteAll()

    /**
     * Reads the update column of the first stored row; the return type here is
     * nullable.
     */
    @Query("SELECT date_update FROM stories_favorites")
    fun getUpdateDb(): String?


}
