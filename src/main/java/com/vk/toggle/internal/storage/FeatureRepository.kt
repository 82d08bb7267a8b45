/*
 * Declares how toggle metadata and values are persisted, each scoped by a storage name and split
 * into user and system values by a flag, and builds its two implementations: one backed by a Room
 * database and one by SharedPreferences. The database is built once, kept in a companion field and
 * reused by every later createDb call, even one with another context or storage name, while each
 * call still wraps it in a new repository.
 */
package com.vk.toggle.internal.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.vk.toggle.internal.storage.database.FeatureDatabase
import com.vk.toggle.internal.storage.database.FeatureDatabaseRepository
import com.vk.toggle.internal.storage.database.MIGRATION_1_2

import java.util.concurrent.Executor

interface FeatureRepository {

    fun insertMeta(name: String, value: String, storageName: String)

    fun readMeta(name: String, storageName: String): String?

    fun insertValue(userValue: Boolean, name: String, value: String, storageName: String)

    fun removeValue(userValue: Boolean, key: String, storageName: String)

    fun removeValue(key: String, storageName: String)

    fun readAll(userValue: Boolean, storageName: String): List<Pair<String, String>>

    fun readValueFrom(userValue: Boolean, name: String, storageName: String): String?

    fun clearAll(storageName: String)

    companion object {
        @Volatile
        private var database: FeatureDatabase? = null

        fun createDb(
            context: Context,
            storageName: String = "features_storage",
            writeExecutorProvider: () -> Executor
        ): FeatureRepository {
            // Double-checked locking: the database is built once and shared
            val db = database ?: synchronized(this) {
                // Rechecked inside the lock so a thread that waited does not build a second
                // database; allowMainThreadQueries lets callers read on the main thread.
                database ?: Room.databaseBuilder(
                    context,
                    FeatureDatabase::class.java,
                    storageName
                )
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
                    .also { database = it }
            }
            // The executor provider is invoked on every call, even when the database already
            // exists.
            return FeatureDatabaseRepository(db, writeExecutorProvider())
        }

        fun createPreferences(preferencesProvider: (String) -> SharedPreferences): FeatureRepository {
            return FeatureStoragePreferenceRepository(preferencesProvider)
        }
    }
}
