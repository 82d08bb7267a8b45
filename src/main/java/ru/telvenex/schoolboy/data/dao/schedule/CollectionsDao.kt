package ru.telvenex.schoolboy.data.dao.schedule

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.CollectionsRoomEntity

/**
 * Caches collections per token.
 */
@Dao
interface CollectionsDao {
    @Query("SELECT * FROM collections WHERE access_token = :accessToken")
    fun getCollections(accessToken: String): List<CollectionsRoomEntity>

    /**
     * collectionsIds is the comma-joined id list of the request, matched whole against the stored
     * column.
     */
    @Query("SELECT * FROM collections WHERE collectionsIds = :collectionsIds and access_token = :accessToken LIMIT 1")
    fun getCollectionsByIds(accessToken: String, collectionsIds: String): CollectionsRoomEntity?

    /**
     * REPLACE overwrites a collection row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewCollectionsData(collections: CollectionsRoomEntity?)

    @Delete
    fun delete(collections: CollectionsRoomEntity)

    /**
     * Removes collections for every token, unlike deleteAllCollectionsByToken.
     */
    @Query("DELETE FROM collections")
    fun deleteAll()

    @Query("DELETE FROM collections WHERE access_token = :accessToken")
    fun deleteAllCollectionsByToken(accessToken: String)

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM collections")
    fun getUpdateDb(): String?
}
