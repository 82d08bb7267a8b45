/*
 * Reads and writes Payload JSON with Moshi, handling only the "source_url" key through a nullable
 * string adapter. Every other key is skipped on reading, and the object is always written with
 * that one key.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payload>() {
    /**
     * selectName returns 0 for "source_url" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source_url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source_url")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }

    /**
     * An absent or null "source_url" gives a payload without a source.
     */
    override fun fromJson(reader: JsonReader): Payload {
        var sourceUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value wins, including a later null.
                0 -> sourceUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payload(source_url = sourceUrl)
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        // Only a null Payload itself is refused; a null source_url inside it is passed on to the
        // nullable string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_url")
        nullableStringAdapter.toJson(writer, value_.source_url)
        writer.endObject()
    }
}
