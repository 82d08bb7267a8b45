/*
 * For each storage entry, parses the stored string through the manager and puts the toggle into
 * debugMemoryStorage under its key, with no validity check.
 */
package com.vk.toggle.internal

import com.vk.toggle.FeatureStorage

internal class DebugStorageLoader(
    private val manager: ToggleManager
) : (FeatureStorage.StorageEntry) -> Unit {

    override fun invoke(entry: FeatureStorage.StorageEntry) {
        val key = entry.key
        manager.debugMemoryStorage[key] = manager.fromJSONString(key, entry.value)
    }
}
