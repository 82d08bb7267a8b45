/*
 * Reads and writes one host string through Preference under a fixed file and key. init must run
 * before load or save, and load may return null, meaning nothing is used.
 */
package com.vk.superapp.api.host

import android.content.Context
import com.vk.core.extensions.emptyToNull
import com.vk.core.preference.Preference

class SuperappVkHostStorage {

    companion object {
        private const val PREFS_NAME = "com.vk.superapp.core.host"
        private const val API_HOST_PREF_KEY = "vk_sak_core_host"
    }

    fun init(context: Context) {
        Preference.initIfNeeded(context)
    }

    fun load(): String? {
        return Preference.getString(PREFS_NAME, API_HOST_PREF_KEY).emptyToNull()
    }

    fun save(host: String) {
        Preference.set(PREFS_NAME, API_HOST_PREF_KEY, host)
    }

}
