/*
 * Puts per-storage caches in front of a FeatureRepository. Hash and version load lazily once and
 * are written through. User and system values sit in two concurrent maps that are filled on reads
 * and updated before each write reaches the repository. The repository is resolved through a Lazy,
 * so nothing is opened until first use.
 */
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureStorage

import java.util.concurrent.ConcurrentHashMap

class FeatureStorageImpl(
    override val storageName: String,
    private val repositoryProvider: Lazy<FeatureRepository>
) : FeatureStorage {

    val repository: FeatureRepository get() = repositoryProvider.value

    /**
     * Long.MIN_VALUE means not loaded yet, and version uses Int.MIN_VALUE the same way.
     */
    private var cachedHash: Long = Long.MIN_VALUE

    private var cachedVersion: Int = Int.MIN_VALUE

    private val userValues = ConcurrentHashMap<String, String>()
    private val systemValues = ConcurrentHashMap<String, String>()

    override var hash: Long
        @Synchronized
        get() {
            if (cachedHash == Long.MIN_VALUE) {
                // A missing meta entry counts as 0, which isEmpty reports as empty storage; a
                // non-numeric entry makes toLong throw.
                cachedHash = repository.readMeta("hash", storageName)?.toLong() ?: 0
            }
            return cachedHash
        }
        @Synchronized
        set(value) {
            // The value is persisted before the cache changes, so a failing insert leaves the old
            // cached hash.
            repository.insertMeta("hash", value.toString(), storageName)
            cachedHash = value
        }

    override var version: Int
        @Synchronized
        get() {
            if (cachedVersion == Int.MIN_VALUE) {
                cachedVersion = repository.readMeta("version", storageName)?.toInt() ?: 0
            }
            return cachedVersion
        }
        @Synchronized
        set(value) {
            repository.insertMeta("version", value.toString(), storageName)
            cachedVersion = value
        }

    override val helper: ToggleStorageHelper = ToggleStorageHelper(this)

    override fun isEmpty(): Boolean {
        return hash == 0L
    }

    override fun contains(key: String, userValue: Boolean): Boolean {
        val cache = if (userValue) userValues else systemValues
        // Only found values are cached, so a missing key goes back to the repository on every
        // call.
        val value = cache[key] ?: repository.readValueFrom(userValue, key, storageName)
                ?.also { cache[key] = it }

        return value != null
    }

    override fun read(key: String, userValue: Boolean): String {
        val cache = if (userValue) userValues else systemValues
        // An absent key reads as an empty string, the same as a stored empty value.
        return cache[key] ?: repository.readValueFrom(userValue, key, storageName)
                ?.also { cache[key] = it } ?: ""
    }

    override fun readForEach(
        userValue: Boolean,
        action: (FeatureStorage.StorageEntry) -> Unit
    ) {
        // These are read only for their side effect of loading hash and version into the cache
        // before the bulk read.
        hash
        version
        repository.readAll(userValue, storageName).forEach { (key, value) ->
            (if (userValue) userValues else systemValues)[key] = value
            action(FeatureStorage.StorageEntry(key, value))
        }
    }

    override fun write(key: String, data: String, userValue: Boolean) {
        (if (userValue) userValues else systemValues)[key] = data
        repository.insertValue(userValue, key, data, storageName)
    }

    override fun remove(key: String, userValue: Boolean) {
        (if (userValue) userValues else systemValues).remove(key)
        repository.removeValue(userValue, key, storageName)
    }

    override fun removeAll(key: String) {
        userValues.remove(key)
        systemValues.remove(key)
        repository.removeValue(key, storageName)
    }

    override fun removeAll() {
        // Resetting the markers makes the next hash or version access reload from the repository.
        cachedHash = Long.MIN_VALUE
        cachedVersion = Int.MIN_VALUE
        userValues.clear()
        systemValues.clear()
        repository.clearAll(storageName)
    }
}
