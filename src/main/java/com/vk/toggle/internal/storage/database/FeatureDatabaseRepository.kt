/*
 * Stores toggle metadata and toggle values in a database, with every row scoped by a storage name.
 * User-set and app-set values live behind separate DAOs, and a boolean flag on each call picks
 * which one to use. Every mutation is queued on the write executor and returns at once. Reads run
 * straight away on the caller's thread. Because of this, depending on the executor, a read can run
 * before an earlier queued write has landed. The multi-table clears are wrapped in one
 * transaction, so those tables change together or not at all.
 */
package com.vk.toggle.internal.storage.database

import com.vk.toggle.internal.storage.FeatureRepository
import com.vk.toggle.internal.storage.database.toggle.app.AppToggleValueDao
import com.vk.toggle.internal.storage.database.toggle.meta.MetaToggleDao
import com.vk.toggle.internal.storage.database.toggle.user.UserToggleValueDao
import java.util.concurrent.Executor

internal class FeatureDatabaseRepository(
    private val database: FeatureDatabase,
    private val writeExecutor: Executor
) : FeatureRepository {

    /**
     * Each DAO is fetched once and reused, so it stays tied to this database instance.
     */
    private val metaToggleDao: MetaToggleDao = database.metaToggleDao()
    private val userToggleValueDao: UserToggleValueDao = database.userToggleValueDao()
    private val appToggleValueDao: AppToggleValueDao = database.appToggleValueDao()

    // All writes go through the write executor, off the caller's thread.
    private fun <Result> executeWrite(
        action: () -> Result
    ) = writeExecutor.execute {
        action()
    }

    /**
     * Clears the key from both the user and app tables in one transaction. For example,
     * removeValue("a", "s") leaves neither table holding "a" in "s".
     */
    override fun removeValue(key: String, storageName: String) {
        executeWrite {
            database.runInTransaction {
                userToggleValueDao.clear(key, storageName)
                appToggleValueDao.clear(key, storageName)
            }
        }
    }

    override fun insertValue(userValue: Boolean, name: String, value: String, storageName: String) {
        executeWrite {
            // true means user-set value, false means app-set value.
            val dao = if (userValue) userToggleValueDao else appToggleValueDao
            dao.insert(name, value, storageName)
        }
    }

    override fun insertMeta(name: String, value: String, storageName: String) {
        executeWrite {
            metaToggleDao.insert(name, value, storageName)
        }
    }

    /**
     * Returns the DAO's string directly, without any mapping.
     */
    override fun readValueFrom(
        userValue: Boolean,
        name: String,
        storageName: String
    ): String {
        return if (userValue) {
            userToggleValueDao.readValue(name, storageName)
        } else {
            appToggleValueDao.readValue(name, storageName)
        }
    }

    override fun readAll(userValue: Boolean, storageName: String): List<Pair<String, String>> {
        return if (userValue) {
            // Each row becomes name to value, and the storage column is left out of the pair.
            userToggleValueDao.readValues(storageName).map { it.name to it.value }
        } else {
            appToggleValueDao.readValues(storageName).map { it.name to it.value }
        }
    }

    override fun readMeta(name: String, storageName: String): String {
        return metaToggleDao.readValue(name, storageName)
    }

    /**
     * Clears meta, user and app rows for one storage name atomically. Other storage names are left
     * untouched.
     */
    override fun clearAll(storageName: String) {
        executeWrite {
            database.runInTransaction {
                metaToggleDao.clear(storageName)
                userToggleValueDao.clear(storageName)
                appToggleValueDao.clear(storageName)
            }
        }
    }

    /**
     * Unlike the two-argument removeValue, this clears only one table, and it does so without a
     * transaction.
     */
    override fun removeValue(userValue: Boolean, key: String, storageName: String) {
        executeWrite {
            val dao = if (userValue) userToggleValueDao else appToggleValueDao
            dao.clear(key, storageName)
        }
    }

    fun close() {
        database.close()
    }
}
