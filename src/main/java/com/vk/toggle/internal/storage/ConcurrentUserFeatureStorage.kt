/*
 * Keeps feature toggles in a thread-safe in-memory map keyed by name, seeded from an optional map
 * that is copied at construction, so later changes to that source map do not reach this storage.
 */
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureManager

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentUserFeatureStorage(map: HashMap<String, FeatureManager.Toggle>? = null) :
    PriorityFeatureStorage {

    /**
     * A null argument gives an empty map.
     */
    private val toggles = ConcurrentHashMap(map ?: emptyMap<String, FeatureManager.Toggle>())

    override fun contains(key: String): Boolean {
        return toggles.containsKey(key)
    }

    override fun get(key: String): FeatureManager.Toggle? {
        return toggles[key]
    }

    override fun set(key: String, feature: FeatureManager.Toggle) {
        toggles[key] = feature
    }

    override fun remove(key: String) {
        toggles.remove(key)
    }

    override fun clear() {
        toggles.clear()
    }
}
