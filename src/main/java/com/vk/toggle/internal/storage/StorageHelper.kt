/*
 * Saves a toggle under a scope and restores it by key.
 */
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureManager.Toggle

interface StorageHelper {
    fun save(toggle: Toggle, userValue: Boolean = false): Boolean
    fun restore(key: String, userValue: Boolean = false): Toggle
}
