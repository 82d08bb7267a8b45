/*
 * Room access to cached services, read by access token, inserted with replace-on-conflict and
 * deleted one at a time or all together.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.domain.profile.GetServiceEntity

/**
 * Все сервисы
 */
@Dao
interface ServiceDao {
    @Query("SELECT * FROM services WHERE access_token = :accessToken")
    fun getServices(accessToken: String): List<GetServiceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewServicesData(services: GetServiceEntity)

    @Delete
    fun delete(services: GetServiceEntity)

    /**
     * Drops services for all tokens at once. No query here deletes by token, and getUpdateDb reads
     * without a token filter.
     */
    @Query("DELETE FROM services")
    fun deleteAll()

    /**
     * Returns the update column of the first stored row.
     */
    @Query("SELECT date_update FROM services")
    fun getUpdateDb(): String
}
