// Stand-in for VK SDK classes not in the tree (package com.vk.core.preference): called members only.
package com.vk.core.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
object Preference {
    private const val BY_VERSION_FILE = "vk_prefs_by_version"

    private lateinit var context: Context

    fun initIfNeeded(context: Context) {
        if (!::context.isInitialized) {
            this.context = context.applicationContext
        }
    }

    fun getByName(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private var appVersion = 0

    /** The app version whose own preferences getByVersion gives. */
    fun setAppVersion(version: Int) {
        appVersion = version
    }

    fun getByVersion(): SharedPreferences = getByName("${BY_VERSION_FILE}_$appVersion")

    fun getString(fileName: String, key: String, def: String = ""): String = getByName(fileName).getString(key, def) ?: def

    fun getBoolean(fileName: String, key: String, def: Boolean = false): Boolean = getByName(fileName).getBoolean(key, def)

    fun getFloat(fileName: String, key: String, def: Float = 0f): Float = getByName(fileName).getFloat(key, def)

    fun getNumber(fileName: String, key: String, def: Long = 0L): Long = getByName(fileName).getLong(key, def)

    fun getStringSet(fileName: String, key: String): Set<String> = getByName(fileName).getStringSet(key, null).orEmpty()

    fun set(fileName: String, key: String, value: Any?) {
        val editor = getByName(fileName).edit()
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> throw IllegalArgumentException("Unsupported preference value: $value")
        }
        editor.apply()
    }
}
