/*
 * Keeps a versioned snapshot of toggles as JSON objects keyed by toggle key; from encodes a toggle
 * list, and toList decodes each entry back through ToggleToJson.
 */
package com.vk.toggle.disabler

import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.ToggleToJson
import org.json.JSONObject

internal class MemoryFeatureStorage(
    val version: Int,
    val features: HashMap<String, JSONObject>
) {

    fun toList(): List<FeatureManager.Toggle> {
        return features.map {
            ToggleToJson.fromJsonString(it.key, it.value.toString())
        }
    }

    companion object {

        /**
         * If the list holds duplicate keys, associate keeps the last toggle for that key.
         */
        fun from(
            version: Int,
            toggles: List<FeatureManager.Toggle>
        ): MemoryFeatureStorage {
            return MemoryFeatureStorage(
                version,
                HashMap(
                    toggles.associate {
                        it.key to ToggleToJson.toJsonObject(it)
                    }
                )
            )
        }
    }
}
