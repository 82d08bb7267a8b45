/*
 * Backs a small builder language in which `"key" += value`, inside a JsonObj receiver, writes into
 * one internal JSONObject. The overload and the when branches pick a conversion from the value's
 * type. A null value leaves the key unset. build returns that same internal object.
 */
package com.vk.core.json

import android.os.Bundle
import com.vk.core.util.JSONSerialize
import org.json.JSONArray
import org.json.JSONObject

class JsonObj {
    private var json: JSONObject = JSONObject()

    fun build(): JSONObject = json

    /**
     * Objects implementing JSONSerialize are stored through their own toJSONObject conversion.
     */
    operator fun <T : JSONSerialize> String.plusAssign(value: T?) {
        if (value != null) {
            json.put(this, value.toJSONObject())
        }
    }

    operator fun String.plusAssign(value: Any?) {
        if (value != null) {
            when (value) {
                is Map<*, *> -> {
                    val mapJson = JSONObject()
                    // Every map key is cast to String, so a key of another type throws
                    // ClassCastException. Values are put as they are, and mapKeys is used here
                    // only to walk the entries.
                    value.mapKeys { (entryKey, entryValue) -> mapJson.put(entryKey as String, entryValue) }
                    json.put(this, mapJson)
                }
                is Iterable<*> -> json.put(this, value.toJsonArray())
                is Bundle -> json.put(this, JSONObject().apply {
                    @Suppress("DEPRECATION")
                    for (bundleKey in value.keySet()) {
                        // Each bundle entry is read with getString, whatever type it was stored
                        // as.
                        put(bundleKey, value.getString(bundleKey))
                    }
                })
                is JSONObject -> {
                    // Добавлять значение только если оно не пустое
                    if (value.length() != 0) {
                        json.put(this, value)
                    }
                }
                else -> json.put(this, value)
            }
        }
    }

    /**
     * These typed overloads catch nullable primitives before they reach the Any? overload.
     */
    operator fun String.plusAssign(value: Int?) {
        value?.let { json.put(this, it) }
    }

    operator fun String.plusAssign(value: Long?) {
        value?.let { json.put(this, it) }
    }

    operator fun String.plusAssign(value: Double?) {
        value?.let { json.put(this, it) }
    }

    operator fun String.plusAssign(value: Boolean?) {
        value?.let { json.put(this, it) }
    }

    /**
     * Converts recursively: nested iterables become nested arrays, JSONSerialize elements become
     * objects, and anything else is put as it is.
     */
    private fun Iterable<*>.toJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        for (element in this) {
            when (element) {
                is JSONSerialize -> jsonArray.put(element.toJSONObject())
                is Iterable<*> -> jsonArray.put(element.toJsonArray())
                else -> jsonArray.put(element)
            }
        }
        return jsonArray
    }
}
