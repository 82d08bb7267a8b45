// Stand-in for VK SDK classes not in the tree (package com.vk.toggle.internal.storage.database): called members only.
package com.vk.toggle.internal.storage.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.app.AppToggleValueEntity

/**
 * Version 2 adds the app values table, shaped like the user values table.
 */
internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `${AppToggleValueEntity.TABLE_APP_VALUES}` (" +
                "`${ToggleValue.COL_ID}` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`${ToggleValue.COL_NAME}` TEXT NOT NULL, " +
                "`${ToggleValue.COL_VALUE}` TEXT NOT NULL, " +
                "`${ToggleValue.COL_STORAGE_NAME_VALUE}` TEXT NOT NULL)"
        )
    }
}
