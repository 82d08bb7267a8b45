/*
 * Stores toggle data in SharedPreferences files obtained from a provider by name: one file for
 * metadata and one each for user and system values per storage name, with the names derived by
 * AnonymousTogglesPrefsPathHelper. Every write goes through apply(), so the in-memory preferences
 * change at once and disk is written asynchronously.
 */
package com.vk.toggle.internal.storage

import android.content.SharedPreferences

import com.vk.toggle.AnonymousTogglesPrefsPathHelper

internal class FeatureStoragePreferenceRepository(
    private val preferencesProvider: (String) -> SharedPreferences
) : FeatureRepository {

    private val pathHelper = AnonymousTogglesPrefsPathHelper()

    private fun getPreferences(storageName: String, userValue: Boolean): SharedPreferences {
        val prefName = pathHelper.getAnonymousTogglePrefsStorageName(storageName, userValue)
        return preferencesProvider(prefName)
    }

    override fun insertMeta(name: String, value: String, storageName: String) {
        val metaStorageName = pathHelper.getMetaStorageName(storageName)
        preferencesProvider(metaStorageName).edit().putString(name, value).apply()
    }

    override fun readMeta(name: String, storageName: String): String? {
        val metaStorageName = pathHelper.getMetaStorageName(storageName)
        return preferencesProvider(metaStorageName).getString(name, null)
    }

    override fun insertValue(userValue: Boolean, name: String, value: String, storageName: String) {
        getPreferences(storageName, userValue).edit().putString(name, value).apply()
    }

    override fun removeValue(userValue: Boolean, key: String, storageName: String) {
        getPreferences(storageName, userValue).edit().remove(key).apply()
    }

    override fun removeValue(key: String, storageName: String) {
        // Removes the key from both the user and the system file, as two separate edits.
        removeValue(true, key, storageName)
        removeValue(false, key, storageName)
    }

    override fun readAll(userValue: Boolean, storageName: String): List<Pair<String, String>> {
        val allValues = getPreferences(storageName, userValue).all
        // Entries that are not strings, such as ones written with putInt, are skipped rather than
        // converted.
        return allValues.mapNotNull { (key, value) ->
            (value as? String)?.let { key to it }
        }
    }

    override fun readValueFrom(userValue: Boolean, name: String, storageName: String): String? {
        return getPreferences(storageName, userValue).getString(name, null)
    }

    /**
     * Clears the metadata file and both value files, each in its own edit, so they are not
     * committed together.
     */
    override fun clearAll(storageName: String) {
        val metaStorageName = pathHelper.getMetaStorageName(storageName)
        preferencesProvider(metaStorageName).edit().clear().apply()
        getPreferences(storageName, true).edit().clear().apply()
        getPreferences(storageName, false).edit().clear().apply()
    }
}
