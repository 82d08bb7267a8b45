/*
 * Defines a keyed string store for toggle data, selected per call by a userValue flag, with a
 * version and a hash, plus an EMPTY placeholder. Each EMPTY member calls checkAccess first.
 * Outside release builds that throws IllegalStateException; in release builds it logs and then
 * returns a neutral value.
 */
package com.vk.toggle

import com.vk.core.apps.BuildInfo
import com.vk.log.L
import com.vk.toggle.internal.storage.StorageHelper
import com.vk.toggle.internal.storage.ToggleStorageHelper

interface FeatureStorage {
    data class StorageEntry(val key: String, val value: String)

    companion object {
        val EMPTY: FeatureStorage = object : FeatureStorage {
            override fun isEmpty(): Boolean {
                checkAccess()
                return true
            }

            override fun read(key: String, userValue: Boolean): String {
                checkAccess()
                return ""
            }

            override fun readForEach(userValue: Boolean, action: (StorageEntry) -> Unit) {
                checkAccess()
            }

            // Writes and removals on EMPTY only run the check, so nothing is stored and later
            // reads still return empty results.
            override fun write(key: String, data: String, userValue: Boolean) {
                checkAccess()
            }

            override fun remove(key: String, userValue: Boolean) {
                checkAccess()
            }

            override fun removeAll() {
                checkAccess()
            }

            override fun removeAll(key: String) {
                checkAccess()
            }

            override fun contains(key: String, userValue: Boolean): Boolean {
                checkAccess()
                // Returns false for every key, consistent with isEmpty returning true.
                return false
            }

            // The setter runs only checkAccess and drops the value, so the getter keeps returning
            // 0L.
            override var hash: Long
                get() {
                    checkAccess()
                    return 0L
                }
                set(value) = checkAccess()

            // As with hash, an assigned version is discarded and reads stay 0.
            override var version: Int
                get() {
                    checkAccess()
                    return 0
                }
                set(value) = checkAccess()

            override val storageName: String
                get() {
                    checkAccess()
                    return "EMPTY"
                }

            // Built once with this object, so reading helper is not checked; any call it makes
            // back into this store goes through the checked members.
            override val helper: StorageHelper = ToggleStorageHelper(this)

            // Fails fast in non-release builds, only logs in release builds
            private fun checkAccess() {
                val message =
                    "Access to an empty FeatureStorage is prohibited. It looks like you accessed the ToggleManager before calling the init() method."
                if (!BuildInfo.isReleaseApp()) {
                    throw IllegalStateException(message)
                } else {
                    L.e(message)
                }
            }
        }
    }

    val storageName: String

    val helper: StorageHelper

    /**
     * A nullable return lets implementations report a missing key, while EMPTY returns an empty
     * string instead.
     */
    fun read(key: String, userValue: Boolean = false): String?

    fun readForEach(userValue: Boolean = false, action: (StorageEntry) -> Unit)

    /**
     * userValue defaults to false here and in read, readForEach, remove and contains, so callers
     * must pass true to reach the user variant.
     */
    fun write(key: String, data: String, userValue: Boolean = false)

    fun remove(key: String, userValue: Boolean = false)

    fun removeAll()

    fun removeAll(key: String)

    fun contains(key: String, userValue: Boolean = false): Boolean

    fun isEmpty(): Boolean

    var version: Int

    var hash: Long
}
