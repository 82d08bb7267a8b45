// Stand-in for VK SDK classes not in the tree (package com.vk.core.extensions): called members only.
package com.vk.core.extensions

import android.view.View
import android.view.ViewGroup
import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getOptStringOrNull(name: String): String? = if (has(name) && !isNull(name)) optString(name) else null

fun JSONObject.getStringOrNull(name: String): String? = getOptStringOrNull(name)

fun JSONObject.getLongOrNull(name: String): Long? = if (has(name) && !isNull(name)) optLong(name) else null

fun JSONObject.getFloatOrNull(name: String): Float? = if (has(name) && !isNull(name)) optDouble(name).toFloat() else null

fun Boolean.toInt(): Int = if (this) 1 else 0

fun JSONArray.parseIntList(): List<Int> = (0 until length()).map { getInt(it) }

fun JSONArray.parseStringList(): List<String> = (0 until length()).map { getString(it) }

fun JSONArray.toStringList(): List<String> = parseStringList()

fun View.setLayoutHeight(height: Int) {
    layoutParams = layoutParams?.apply { this.height = height } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
}

fun View.updatePadding(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/** The boolean under name, or def when the key is absent or null. */
fun JSONObject.getBoolean(name: String, def: Boolean): Boolean = if (has(name) && !isNull(name)) getBoolean(name) else def

/** Puts every key of other into this object, replacing keys both have. */
fun JSONObject.merge(other: JSONObject): JSONObject {
    other.keys().forEach { key -> put(key, other.get(key)) }
    return this
}
