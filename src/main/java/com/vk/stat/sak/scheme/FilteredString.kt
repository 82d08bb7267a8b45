/*
 * Holds an optional string that changes only when every filter in its chain accepts the new value,
 * and writes it to JSON through Gson as a plain string or as JSON null.
 */
package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Wrapper for string, wich aplly [ValueFilter] chain for passed value
 * and set it only if validation is succesfull
 *
 */
internal class FilteredString(private val chain: List<ValueFilter<String>> = listOf()) {

    var value: String? = null
        private set

    /**
     * Null is stored without running any filter; otherwise a rejected value keeps the old one and
     * returns false. An empty chain accepts any string.
     */
    fun setValue(value: String?): Boolean {
        return if (value == null) {
            this.value = value
            true
        } else {
            val isValid = chain.all {
                it.validate(value)
            }
            if (isValid)
                this.value = value
            isValid
        }
    }

    internal class Serializer : JsonSerializer<FilteredString> {
        override fun serialize(
            src: FilteredString?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return src?.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
        }
    }
}
