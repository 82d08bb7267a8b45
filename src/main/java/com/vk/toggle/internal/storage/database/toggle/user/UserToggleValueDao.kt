/*
 * Runs the same upsert, read and delete operations against the user_values table, each limited to
 * one storage name.
 */
package com.vk.toggle.internal.storage.database.toggle.user

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

@Dao
internal interface UserToggleValueDao : ToggleValueDao {

    /**
     * Reusing the id found by the subquery makes REPLACE overwrite the existing row for this name
     * and storage instead of adding one. A missing row gives NULL, so a new id is generated.
     */
    @Transaction
    @Query("INSERT OR REPLACE INTO ${UserToggleValueEntity.TABLE_USER_VALUES}(id, storage, name, value) " +
        "VALUES((SELECT id FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE name = :name AND storage = :storageName ), " +
        ":storageName, :name, :value)")
    override fun insert(name: String, value: String, storageName: String)

    @Transaction
    @Query("SELECT value FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE name = :name AND storage = :storageName LIMIT 1")
    override fun readValue(name: String, storageName: String): String

    @Transaction
    @Query("SELECT id, name, value FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE storage = :storageName")
    override fun readValues(storageName: String): List<ToggleValue>

    @Transaction
    @Query("DELETE FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE storage = :storageName")
    override fun clear(storageName: String)

    /**
     * Removes only one name from one storage, while the one-argument clear above drops every row
     * of that storage.
     */
    @Transaction
    @Query("DELETE FROM ${UserToggleValueEntity.TABLE_USER_VALUES} WHERE name = :name AND storage = :storageName")
    override fun clear(name: String, storageName: String)
}
