/*
 * Room access to cached profile rows: read them all or per access token, insert with replace, and
 * delete one row or all rows.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.domain.profile.ProfileEntity

@Dao
interface ProfileDao {
    /**
     * Returns profiles for every token; getProfiles narrows the same table to one token.
     */
    @Query("SELECT * FROM profile")
    fun getProfile(): List<ProfileEntity>

    @Query("SELECT * FROM profile WHERE access_token = :accessToken")
    fun getProfiles(accessToken: String): List<ProfileEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewProfileData(profile: ProfileEntity)

    @Delete
    fun delete(profile: ProfileEntity)

    /**
     * Removes all profiles regardless of token.
     */
    @Query("DELETE FROM profile")
    fun deleteAll()

    /**
     * Reads the update column of the first stored row.
     */
    @Query("SELECT date_update FROM profile")
    fun getUpdateDb(): String
}
