/*
 * Keeps name-value pairs in the meta table, grouped by storage name: insert upserts one pair, the
 * reads fetch one value or a whole storage, and clear deletes either a storage or one name in it.
 */
package com.vk.toggle.internal.storage.database.toggle.meta

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

@Dao
internal interface MetaToggleDao : ToggleValueDao {

    /**
     * The subquery looks up the id of the row with the same name and storage, so REPLACE
     * overwrites that row. With no match it yields NULL and a new id is assigned. For example,
     * writing name "a" twice in storage "s" leaves one row.
     */
    @Transaction
    @Query("INSERT OR REPLACE INTO ${MetaToggleEntity.TABLE_META}(id, storage, name, value) " +
        "VALUES((SELECT id FROM ${MetaToggleEntity.TABLE_META} WHERE name = :name AND storage = :storageName ), " +
        ":storageName, :name, :value)")
    override fun insert(name: String, value: String, storageName: String)

    @Transaction
    @Query("SELECT value FROM ${MetaToggleEntity.TABLE_META} WHERE name = :name AND storage = :storageName LIMIT 1")
    override fun readValue(name: String, storageName: String): String

    @Transaction
    @Query("SELECT id, name, value FROM ${MetaToggleEntity.TABLE_META} WHERE storage = :storageName")
    override fun readValues(storageName: String): List<ToggleValue>

    @Transaction
    @Query("DELETE FROM ${MetaToggleEntity.TABLE_META} WHERE storage = :storageName")
    override fun clear(storageName: String)

    @Transaction
    @Query("DELETE FROM ${MetaToggleEntity.TABLE_META} WHERE name = :name AND storage = :storageName")
    override fun clear(name: String, storageName: String)
}
