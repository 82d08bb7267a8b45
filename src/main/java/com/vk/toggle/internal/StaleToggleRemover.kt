/*
 * For each storage entry, any key absent from keptToggles is removed both from the manager's store
 * and from its in-memory toggles, while kept keys stay untouched.
 */
package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import com.vk.toggle.FeatureStorage

internal class StaleToggleRemover(
    private val keptToggles: Map<String, FeatureManager.Toggle>,
    private val manager: ToggleManager
) : (FeatureStorage.StorageEntry) -> Unit {

    override fun invoke(entry: FeatureStorage.StorageEntry) {
        val key = entry.key
        if (!keptToggles.containsKey(key)) {
            manager.removeFeatureFromStore(key)
            manager.toggles.remove(key)
        }
    }
}
