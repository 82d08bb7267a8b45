/*
 * Keeps feature values plus hash and version meta in memory over a FeatureRepository that is
 * resolved lazily, with a read/write lock around every operation. Reads try the cache first and go
 * to the repository only when the key was neither removed nor cleared, caching whatever they find.
 * Writes and removals update the cache and the removal markers before passing the change to the
 * repository. Hash and version are loaded once on first read and are kept in step by their
 * setters.
 */
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureStorage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class ReadWriteSyncFeatureStorage constructor(
    override val storageName: String,
    private val repositoryProvider: Lazy<FeatureRepository>
) : FeatureStorage {

    companion object {
        /**
         * Wraps the old storage's name and repository; the repository is fetched only when this
         * instance first uses it.
         */
        fun migrate(storage: FeatureStorageImpl): ReadWriteSyncFeatureStorage = synchronized(this) {
            return ReadWriteSyncFeatureStorage(storage.storageName, lazy { storage.repository })
        }
    }

    /**
     * Delegates to the Lazy, so the provider runs on the first access rather than at construction.
     */
    private val repository by repositoryProvider

    private val cache = ConcurrentHashMap<String, String>()

    /**
     * The repository may run a remove or clear later, on its own write executor, so scope keys
     * removed here, and after removeAll() every key not written since, read as absent instead of
     * from the repository, which may still hold them.
     */
    private val removed = ConcurrentHashMap.newKeySet<String>()
    /**
     * Never reset once set, so after removeAll only keys present in the cache are readable;
     * anything else reads as absent.
     */
    @Volatile
    private var cleared = false

    /**
     * MIN_VALUE means not loaded yet; the getters replace it with the stored value, or 0 when none
     * is stored.
     */
    private var cachedHash = Long.MIN_VALUE
    private var cachedVersion = Int.MIN_VALUE

    private val lock = ReentrantReadWriteLock()

    override val helper: ToggleStorageHelper = ToggleStorageHelper(this)

    /**
     * Builds one cache and removal key per scope, e.g. "dark" with userValue true becomes
     * "darkuser".
     */
    private fun scopeKey(key: String, userValue: Boolean) = key + when (userValue) {
        true -> "user"
        else -> "common"
    }

    override fun contains(key: String, userValue: Boolean): Boolean = lock.read {
        val ccacheValue = cache[scopeKey(key, userValue)]
        // On a miss that is not removed, a non-null repository value is cached, so later lookups
        // skip the repository.
        val value = ccacheValue ?: if (isRemoved(key, userValue)) null else repository
            .readValueFrom(userValue, key, storageName)
            .also { if (it != null) cache[scopeKey(key, userValue)] = it }
        return value != null
    }

    override var hash: Long
        get() = lock.read {
            if (cachedHash == Long.MIN_VALUE) {
                // A missing hash reads as 0, which isEmpty treats as empty.
                cachedHash = repository.readMeta("hash", storageName)?.toLong() ?: 0
            }
            return cachedHash
        }
        set(value) = lock.write {
            repository.insertMeta("hash", value.toString(), storageName)
            cachedHash = value
        }

    override var version: Int
        get() = lock.read {
            if (cachedVersion == Int.MIN_VALUE) {
                cachedVersion = repository.readMeta("version", storageName)?.toInt() ?: 0
            }
            return cachedVersion
        }
        set(value) = lock.write {
            repository.insertMeta("version", value.toString(), storageName)
            cachedVersion = value
        }

    /**
     * True when no hash is stored, when hash was set to 0, and after removeAll.
     */
    override fun isEmpty(): Boolean = hash == 0L

    override fun read(key: String, userValue: Boolean): String = lock.read {
        val ccacheValue = cache[scopeKey(key, userValue)]
        val value = ccacheValue ?: if (isRemoved(key, userValue)) null else repository
            .readValueFrom(userValue, key, storageName)
            .also { if (it != null) cache[scopeKey(key, userValue)] = it }
        // Absent and removed keys both read as an empty string.
        return value ?: ""
    }

    override fun readForEach(userValue: Boolean, action: (FeatureStorage.StorageEntry) -> Unit) {
        lock.read {
            // Loads the cached hash and version before reading the entries
            hash
            version
            val entries = repository.readAll(userValue, storageName)
            for ((key, value) in entries) {
                // Skips repository rows for keys that were removed and not rewritten, such as rows
                // whose queued clear has not run yet.
                if (cache[scopeKey(key, userValue)] == null && isRemoved(key, userValue)) continue
                cache[scopeKey(key, userValue)] = value
                action(FeatureStorage.StorageEntry(key, value))
            }
        }
    }

    /**
     * The removal marker makes later cache misses read the key as absent instead of going to the
     * repository.
     */
    override fun remove(key: String, userValue: Boolean) = lock.write {
        cache.remove(scopeKey(key, userValue))
        removed.add(scopeKey(key, userValue))
        repository.removeValue(userValue, key, storageName)
    }

    /**
     * Hash and version take 0, what a cleared repository reads as, so the next read does not go
     * back to a repository whose clear may still be queued.
     */
    override fun removeAll() = lock.write {
        cachedVersion = 0
        cachedHash = 0
        cache.clear()
        removed.clear()
        cleared = true
        repository.clearAll(storageName)
    }

    override fun write(key: String, data: String, userValue: Boolean) = lock.write {
        cache[scopeKey(key, userValue)] = data
        // Clears the removal marker so the key is readable again, although a set cleared flag
        // still hides it after a cache miss.
        removed.remove(scopeKey(key, userValue))
        repository.insertValue(userValue, key, data, storageName)
    }

    /**
     * Removes and marks the key in both the user and common scopes.
     */
    override fun removeAll(key: String) = lock.write {
        cache.remove(scopeKey(key, false))
        cache.remove(scopeKey(key, true))
        removed.add(scopeKey(key, false))
        removed.add(scopeKey(key, true))
        repository.removeValue(key, storageName)
    }

    private fun isRemoved(key: String, userValue: Boolean) = cleared || scopeKey(key, userValue) in removed
}
