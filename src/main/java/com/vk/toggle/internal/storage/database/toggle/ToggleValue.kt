/*
 * One stored toggle row: a name, a value and the storage name that scopes it. The constants give
 * the column names.
 */
package com.vk.toggle.internal.storage.database.toggle

import androidx.room.ColumnInfo

internal class ToggleValue(
    val name: String,
    val value: String,
    @ColumnInfo(name = ToggleValue.COL_STORAGE_NAME_VALUE)
    val storageNameValue: String,
) {
    companion object {
        const val COL_ID = "id"
        const val COL_NAME = "name"
        const val COL_VALUE = "value"
        const val COL_STORAGE_NAME_VALUE = "storage"
    }
}
