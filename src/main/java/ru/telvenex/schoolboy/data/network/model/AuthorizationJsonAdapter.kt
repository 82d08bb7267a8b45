/*
 * Converts Authorization to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson walks the object's keys once, matches them against a fixed options table and hands each
 * value to one shared nullable String adapter before building the object. toJson writes both keys
 * in a fixed order. Because both fields are nullable, a missing or null key simply leaves that
 * field null.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * // GeneratedJsonAdapter for ru.telvenex.schoolboy.data.network.model.Authorization
 * ```
 */
class AuthorizationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Authorization>() {
    /**
     * Indices here must match the when branches in fromJson: 0 is scheme, 1 is credentials.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheme", "credentials")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(),
        "scheme")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Authorization").append(')')
    }

    override fun fromJson(reader: JsonReader): Authorization {
        var scheme: String? = null
        var credentials: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // then skipped.
            when (reader.selectName(options)) {
                0 -> scheme = nullableStringAdapter.fromJson(reader)
                1 -> credentials = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Authorization(
            scheme = scheme,
            credentials = credentials
        )
    }

    override fun toJson(writer: JsonWriter, value_: Authorization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        nullableStringAdapter.toJson(writer, value_.scheme)
        writer.name("credentials")
        nullableStringAdapter.toJson(writer, value_.credentials)
        writer.endObject()
    }
}
