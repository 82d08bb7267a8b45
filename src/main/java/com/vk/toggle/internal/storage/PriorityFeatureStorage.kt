/*
 * Defines a key-to-toggle store with membership, lookup, overwrite, single removal and full clear.
 */
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureManager

interface PriorityFeatureStorage {

    fun contains(key: String): Boolean

    fun get(key: String): FeatureManager.Toggle?

    fun set(key: String, feature: FeatureManager.Toggle)

    fun remove(key: String)

    fun clear()
}
