/*
 * Converts toggles to JSON strings in a FeatureStorage and back. When an entry is missing or holds
 * invalid JSON, restore returns a toggle that only has its key set.
 */
package com.vk.toggle.internal.storage

import android.text.TextUtils
import com.vk.log.L
import com.vk.toggle.FeatureManager
import com.vk.toggle.FeatureManager.Toggle
import com.vk.toggle.FeatureStorage
import com.vk.toggle.internal.ToggleToJson

class ToggleStorageHelper constructor(private val storage: FeatureStorage) : StorageHelper {

    override fun restore(key: String, userValue: Boolean): Toggle {
        val json = storage.read(key, userValue) ?: ""
        if (TextUtils.isEmpty(json)) {
            return Toggle(key)
        }
        var toggle: Toggle? = null
        // Invalid JSON is removed from storage, and the toggle then restores as disabled with a
        // null value.
        if (ToggleToJson.isValidJson(json)) {
            toggle = ToggleToJson.fromJsonString(key, json)
        } else {
            storage.remove(key)
        }

        val enable = toggle != null && toggle.enable
        val value = toggle?.value

        // Rebuilds the toggle with the requested key, taking only enable and value from the parsed
        // one.
        toggle = Toggle(key, enable, value)
        L.d("toggle restore: ~ $toggle")
        return toggle
    }

    override fun save(toggle: Toggle, userValue: Boolean): Boolean {
        val data = ToggleToJson.toJsonObject(toggle).toString()
        storage.write(toggle.key, data, userValue)
        L.d("toggle save: ~ $toggle")
        // The write happens regardless; the result only reports whether FeatureManager counts the
        // key as used.
        return FeatureManager.isToggleUsed(toggle.key)
    }

}
