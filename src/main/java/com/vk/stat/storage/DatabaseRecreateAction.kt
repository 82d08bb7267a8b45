package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase

/**
 * Drops all tables of the database and creates the schema again
 */
private class DatabaseRecreateAction(private val storage: DatabaseStorage) : (SQLiteDatabase) -> Unit {
    /**
     * Drop must come first so create builds the schema on an empty database.
     */
    override fun invoke(database: SQLiteDatabase) {
        database.dropAll()
        storage.create(database)
    }
}
