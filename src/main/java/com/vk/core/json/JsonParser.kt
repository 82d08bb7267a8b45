/*
 * Defines a parser from a JSONObject to T, plus static helpers that apply one parser to a single
 * field, an array, an array of arrays, a map or a SparseArray. The helpers handle failure
 * differently. parseArray and parseOrNull log and drop failures, while parseArrayOfArrayOrNull,
 * parseMap and parseSparseArray let exceptions escape. A missing array or key yields null.
 */
package com.vk.core.json

import android.util.SparseArray
import com.vk.log.L
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class JsonParser<T> {
    @Throws(JSONException::class)
    abstract fun parse(json: JSONObject): T?

    companion object {
        @JvmStatic
        fun <T : Any> parseArray(
            jObject: JSONObject,
            key: String,
            parser: JsonParser<T>
        ): ArrayList<T>? {
            // Elements that are not objects, parse results that are null, and elements whose parse
            // throws are all skipped (a throw is logged first). The result can therefore be
            // shorter than the array.
            val jArray = jObject.optJSONArray(key) ?: return null

            val size = jArray.length()
            val list = ArrayList<T>(size)
            for (i in 0 until size) {
                val jItem = jArray.optJSONObject(i)
                if (jItem != null) {
                    try {
                        parser.parse(jItem)?.let { list.add(it) }
                    } catch (ex: Exception) {
                        L.e(ex)
                    }
                }
            }

            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun <T : Any> parseArrayOfArrayOrNull(
            jObject: JSONObject,
            key: String,
            parser: JsonParser<T>
        ): List<List<T>>? {
            val jData = jObject.optJSONArray(key) ?: return null

            // The second lambda parameter is the index value taken from the range. getJSONArray
            // throws when an element is not an array, and null parse results are filtered out of
            // each inner list.
            return (0 until jData.length()).mapIndexed { _, dataIndex ->
                val jArray = jData.getJSONArray(dataIndex)
                jArray?.run {
                    val destination = ArrayList<T?>(jArray.length())
                    for (i in 0 until length()) {
                        jArray.optJSONObject(i)?.run {
                            destination.add(parser.parse(this))
                        }
                    }
                    destination
                }?.filterNotNull()?.toList() ?: listOf()
            }
        }

        @JvmStatic
        fun <T : Any> parseArrayOrEmpty(
            jObject: JSONObject,
            key: String,
            parser: JsonParser<T>
        ): ArrayList<T> {
            // Same as parseArray, except that a missing or non-array key gives an empty list
            // instead of null.
            return parseArray(jObject, key, parser) ?: ArrayList()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun <K, V> parseMap(
            jArray: JSONArray?,
            keyProvider: (item: V) -> K,
            parser: JsonParser<V>
        ): Map<K, V>? {
            jArray ?: return null

            val map = HashMap<K, V>()
            for (i in 0 until jArray.length()) {
                val jItem = jArray.optJSONObject(i)

                if (jItem != null) {
                    // A null parse result throws here. When two items share a key, the later one
                    // overwrites the earlier.
                    val item = parser.parse(jItem)!!
                    map[keyProvider(item)] = item
                }
            }

            return map
        }

        // Falls back to default when the key is absent, is not an object, or the parser returns
        // null.
        @JvmStatic
        fun <T : Any> parseOrDefault(
            jObject: JSONObject,
            key: String,
            parser: JsonParser<T>,
            default: T
        ): T = parseOrNull(jObject, key, parser) ?: default

        @JvmStatic
        fun <T : Any> parseOrNull(
            jObject: JSONObject,
            key: String,
            parser: JsonParser<T>
        ): T? {
            return if (jObject.has(key)) {
                try {
                    // A present key whose value is not an object makes getJSONObject throw
                    // JSONException, which is logged and turned into null. Other exception types
                    // thrown by the parser are not caught here.
                    parser.parse(jObject.getJSONObject(key))
                } catch (ex: JSONException) {
                    L.e(ex)
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun <T> parseSparseArray(
            jArray: JSONArray?,
            keyProvider: (T) -> Int,
            parser: JsonParser<T>
        ): SparseArray<T>? {
            jArray ?: return null

            val map = SparseArray<T>()
            for (i in 0 until jArray.length()) {
                val jItem = jArray.optJSONObject(i)
                if (jItem != null) {
                    // Same rules as parseMap: a null parse result throws, and a repeated key keeps
                    // the last item.
                    val item = parser.parse(jItem)!!
                    map.put(keyProvider(item), item)
                }
            }

            return map
        }

        @JvmStatic
        fun parseStringArray(jObject: JSONObject, key: String): ArrayList<String>? {
            val jArray = jObject.optJSONArray(key) ?: return null

            val size = jArray.length()
            val list = ArrayList<String>(size)
            for (i in 0 until size) {
                // optString converts non-string elements to their text form.
                jArray.optString(i)?.let { list.add(it) }
            }

            return list
        }
    }
}
