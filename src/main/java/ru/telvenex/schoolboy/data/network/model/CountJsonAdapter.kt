/*
 * Reads and writes Count as a JSON object with two required integer keys, total and notViewed. A
 * single Int adapter serves both fields. fromJson maps each recognized key by its options index,
 * skips the others, and once the object is closed throws if either key was absent. toJson writes
 * total, then notViewed.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GeneratedJsonAdapter for ru.telvenex.schoolboy.data.network.model.Count
 * ```
 */
class CountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Count>() {
    /**
     * Order matters: index 0 feeds total and index 1 feeds notViewed in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "notViewed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        setOf(), "total")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Count").append(')')
    }

    override fun fromJson(reader: JsonReader): Count {
        var total: Int? = null
        var notViewed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value, as in {"total":null}, throws unexpectedNull naming the
                // field and the JSON key.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> notViewed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notViewed", "notViewed",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected; the last value read for a key wins.
        return Count(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            notViewed = notViewed ?: throw Util.missingProperty("notViewed", "notViewed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Count?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("notViewed")
        intAdapter.toJson(writer, value_.notViewed)
        writer.endObject()
    }
}
