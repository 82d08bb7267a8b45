/*
 * Reads and writes MiddlewareCodebaseVersion as a JSON object with one field, apiVersion, and
 * hands the string value to an adapter obtained from Moshi. fromJson matches each field name
 * against a precomputed options list and skips unknown fields. It fails if apiVersion is missing
 * or null.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiddlewareCodebaseVersionJsonAdapter(moshi: Moshi) : JsonAdapter<MiddlewareCodebaseVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiVersion")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mwVersion")
    override fun toString(): String = "GeneratedJsonAdapter(MiddlewareCodebaseVersion)"
    
    override fun fromJson(reader: JsonReader): MiddlewareCodebaseVersion {
        var mwVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for apiVersion or -1 for any other name, and an unknown name is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> mwVersion = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("mwVersion", "apiVersion", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiddlewareCodebaseVersion(
            mwVersion = mwVersion ?: throw Util.missingProperty("mwVersion", "apiVersion", reader)
        )
    }
    
    /**
     * A null value throws here, so callers must wrap this adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: MiddlewareCodebaseVersion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiVersion")
        stringAdapter.toJson(writer, value.mwVersion)
        writer.endObject()
    }
}
