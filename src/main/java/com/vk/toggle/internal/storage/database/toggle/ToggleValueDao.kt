/*
 * Common contract for toggle value tables: read, insert and clear rows, always within one storage
 * name.
 */
package com.vk.toggle.internal.storage.database.toggle

internal interface ToggleValueDao {

    fun readValues(storageName: String): List<ToggleValue>

    /**
     * Clears every row of one storage name, while the other overload clears a single name.
     */
    fun clear(storageName: String)

    fun readValue(name: String, storageName: String): String

    fun insert(name: String, value: String, storageName: String)

    fun clear(name: String, storageName: String)
}
