// Stand-in for VK SDK classes not in the tree (package com.vk.auth.encryptedprefs): called members only.
package com.vk.auth.encryptedprefs

import android.content.Context
import com.vk.api.sdk.VKKeyValueStorage

/** The API config's storage; the stand-in keeps it in the app's private preferences. */
class VkEncryptedKeyValueStorage(context: Context) : VKKeyValueStorage {
    private val prefs = context.getSharedPreferences("vk_encrypted_storage", Context.MODE_PRIVATE)

    override fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun get(key: String): String? = prefs.getString(key, null)

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** Reads the preferences once so later reads do not wait on the disk. */
    fun warmUp() {
        prefs.all
    }
}
