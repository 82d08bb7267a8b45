/*
 * Joins an entry's key and value with an underscore: key "a", value "b" gives "a_b".
 */
package com.vk.superapp.api.core

internal object EntryFormatter {
    fun formatEntry(entry: Map.Entry<String, String>): String = with(entry) {
        "${key}_$value"
    }
}
