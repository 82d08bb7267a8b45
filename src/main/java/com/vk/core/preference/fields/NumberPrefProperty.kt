/*
 * Delegated Long property over Preference: every read calls getNumber with fileName, key and def
 * (0 unless given), and every assignment stores the value through Preference.set under the same
 * key.
 */
package com.vk.core.preference.fields

import com.vk.core.preference.Preference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NumberPrefProperty(
    private val fileName: String,
    private val key: String,
    private val def: Long = 0
) : ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return Preference.getNumber(fileName, key, def)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        Preference.set(fileName, key, value)
    }
}
