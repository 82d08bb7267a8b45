/*
 * Declares the database that hands out the three toggle DAOs; FeatureDatabaseRepository fetches
 * each accessor once at construction.
 */
package com.vk.toggle.internal.storage.database

import androidx.room.RoomDatabase
import com.vk.toggle.internal.storage.database.toggle.app.AppToggleValueDao
import com.vk.toggle.internal.storage.database.toggle.meta.MetaToggleDao
import com.vk.toggle.internal.storage.database.toggle.user.UserToggleValueDao

/**
 * Closing it through FeatureDatabaseRepository.close also ends every DAO it supplied.
 */
internal abstract class FeatureDatabase: RoomDatabase() {

    abstract fun metaToggleDao(): MetaToggleDao

    abstract fun userToggleValueDao(): UserToggleValueDao

    abstract fun appToggleValueDao(): AppToggleValueDao
}
