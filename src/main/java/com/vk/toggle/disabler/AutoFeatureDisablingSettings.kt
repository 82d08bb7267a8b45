/*
 * Holds persisted state for automatic feature disabling, split between the preferences from
 * Preference.getByVersion() and a separate named preferences file. Each property is read once at
 * construction, and each setter updates the in-memory field first, then writes with apply(), which
 * does not block the caller. Dangerous versions are kept as one semicolon-joined string and parsed
 * back into a set on load.
 */
package com.vk.toggle.disabler

import android.content.SharedPreferences
import com.vk.core.preference.Preference

class AutoFeatureDisablingSettings {
    private val preferences: SharedPreferences = Preference.getByVersion()
    private val disablerPreferences: SharedPreferences =
        Preference.getByName(AUTO_TOGGLE_DISABLER_PREF)

    /**
     * Stored in the named disabler file, not the by-version preferences; NO_VERSION when never
     * set.
     */
    var startToggleVersion = disablerPreferences.getInt(
        PROP_TOGGLE_DISABLED_START_VERSION,
        NO_VERSION
    )
        set(value) {
            field = value
            disablerPreferences.edit().putInt(PROP_TOGGLE_DISABLED_START_VERSION, value).apply()
        }

    /**
     * Defaults to true when the key is absent, so a run with no stored value counts as a new app
     * version.
     */
    var isNewAppVersion: Boolean = preferences.getBoolean(PROP_UPD_STABLE, true)
        set(value) {
            field = value
            preferences.edit().putBoolean(PROP_UPD_STABLE, value).apply()
        }

    var isFallback: Boolean = preferences.getBoolean(PROP_FALLBACK_STORAGE, false)
        set(value) {
            field = value
            preferences.edit().putBoolean(PROP_FALLBACK_STORAGE, value).apply()
        }

    var lastRemoteVersion: Int = preferences.getInt(
        PROP_LAST_CRASH_VERSION,
        NO_VERSION
    )
        set(value) {
            field = value
            preferences.edit().putInt(PROP_LAST_CRASH_VERSION, value).apply()
        }

    var dangerousVersions: Set<Int> = loadDangerousVersions()
        set(value) {
            field = value

            // An empty set is written as null, which removes the key, so the next load returns an
            // empty set; for example {3, 7} is stored as "3;7".
            val listAsString = if (value.isEmpty()) {
                null
            } else {
                value.joinToString(";")
            }
            disablerPreferences
                .edit()
                .putString(PROP_DANGEROUS_STORAGE_VERSIONS, listAsString)
                .apply()
        }

    /**
     * Each segment goes through toInt, so a stored piece that is not a number throws
     * NumberFormatException here during construction.
     */
    private fun loadDangerousVersions(): Set<Int> {
        return disablerPreferences
            .getString(PROP_DANGEROUS_STORAGE_VERSIONS, null)
            ?.split(';')
            ?.map { it.toInt() }
            ?.toMutableSet()
            ?: emptySet()
    }

    fun addDangerousVersion(version: Int) {
        // Reassigning the property runs its setter, so the new version is persisted at once;
        // adding a version already present leaves the set unchanged but still rewrites it.
        dangerousVersions = dangerousVersions + version
    }

    fun isDangerous(version: Int): Boolean {
        return dangerousVersions.contains(version)
    }

    companion object {
        private const val PROP_DANGEROUS_STORAGE_VERSIONS =
            "dangerous_storage_versions"
        private const val PROP_UPD_STABLE = "auto.toggle.disabler.upd_stable"
        private const val PROP_FALLBACK_STORAGE = "auto.toggle.disabler.engine"
        private const val PROP_TOGGLE_DISABLED_START_VERSION =
            "auto.toggle.disabler.start_version"
        private const val PROP_LAST_CRASH_VERSION =
            "auto.toggle.disabler.last_crash_version"
        private const val AUTO_TOGGLE_DISABLER_PREF = "auto_toggle_disabler"
        /**
         * Sentinel for "no version stored", used as the default for both version properties.
         */
        const val NO_VERSION = -1
    }
}
