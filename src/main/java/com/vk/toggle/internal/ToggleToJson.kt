/*
 * Converts toggles to and from small JSON objects holding an enabled flag and an optional value.
 */
package com.vk.toggle.internal

import com.vk.log.L
import com.vk.toggle.FeatureManager
import org.json.JSONObject

object ToggleToJson {

  const val ENABLED = "enabled"
  const val VALUE = "value"
  const val DEFAULT_VALUE = false

  fun fromJsonString(key: String, json: String): FeatureManager.Toggle {
    return try {
      val jsonObj = JSONObject(json)
      // A missing enabled field counts as true, and a blank or missing value becomes null, so
      // {"value":" "} gives enabled true and value null.
      val enabled = jsonObj.optBoolean(ENABLED, true)
      val value = jsonObj.optString(VALUE, "")
        .takeIf { it.isNotBlank() }
      FeatureManager.Toggle(key, enabled, value)
    } catch (ignored: Throwable) {
      // Unparsable input is logged and falls back to a toggle built from the key alone.
      L.e("can't convert toggle: $key, $json")
      FeatureManager.Toggle(key)
    }
  }

  fun toJsonObject(toggle: FeatureManager.Toggle): JSONObject {
    val jsonOb = JSONObject()
    jsonOb.put(ENABLED, toggle.enable)
    toggle.value?.let { v -> jsonOb.put(VALUE, v) }
    return jsonOb
  }

  fun isValidJson(json: String): Boolean = try {
    JSONObject(json)
    true
  } catch (ignored: Throwable) {
    false
  }
}
