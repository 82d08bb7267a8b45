/*
 * For each storage entry, parses the stored string through the manager and stores the toggle in
 * manager.toggles only when isValidToggle accepts it; rejected entries are skipped.
 */
package com.vk.toggle.internal

import com.vk.toggle.FeatureStorage

internal class ValidToggleLoader(
    private val manager: ToggleManager
) : (FeatureStorage.StorageEntry) -> Unit {

    override fun invoke(entry: FeatureStorage.StorageEntry) {
        val key = entry.key
        manager.fromJSONString(key, entry.value).let {
            if (manager.isValidToggle(it))
                manager.toggles[key] = it
        }
    }
}
