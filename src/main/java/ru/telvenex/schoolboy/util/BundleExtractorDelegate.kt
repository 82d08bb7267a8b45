/*
 * Computes a property from its owner once via the initializer and caches it; a set replaces the
 * cached value.
 */
package ru.telvenex.schoolboy.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {
    /**
     * Sentinel, so a cached null is not recomputed.
     */
    private object EMPTY

    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) {
            value = initializer(thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
