/*
 * Exposes one Boolean preference as a delegated property: each read returns Preference.getBoolean
 * for fileName and key with def as the default argument, and each write passes the value to
 * Preference.set.
 */
package com.vk.core.preference.fields

import com.vk.core.preference.Preference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPrefProperty(
    private val fileName: String,
    private val key: String,
    private val def: Boolean = false
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return Preference.getBoolean(fileName, key, def)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        Preference.set(fileName, key, value)
    }
}
